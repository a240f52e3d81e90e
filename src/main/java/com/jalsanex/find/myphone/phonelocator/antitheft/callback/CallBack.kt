/*
 * Groups callback interfaces as nested types of an otherwise empty class, so a caller can report a
 * picked value back to its host. Five of the eight methods also pass the item's position, and
 * CallBackLoadNative takes no arguments at all.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.callback

import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SoundActivity

class CallBack {

     /**
      * Both methods receive the same SoundActivity.SoundAnimal value: one for selecting it, the
      * other for adding a link to it.
      */
     interface CallBackMusicAnimal {
          fun callBackMusicAnimal(soundAnimal: SoundActivity.SoundAnimal)
          fun callBackAddLink(soundAnimal: SoundActivity.SoundAnimal)
     }

     interface CallBackImageAnimal {
          fun callBackImageAnimal(imageAnimal: String, imageAnimalDisable: String, position: Int)
     }

     interface CallBackMySound {
          fun callBackMySound(name: String, link: String, position: Int)
     }

     interface CallBackSensitivity {
          fun callBackSensitivity(sensitivity: String, position: Int)
     }

     interface CallBackLanguage {
          fun callBackLanguage(language: String, position: Int)
     }

     interface CallBackRate {
          fun callBackRate(countStop: Int, position: Int)
     }
     interface CallBackLoadNative {
          fun callBackLoadNative()
     }

}
