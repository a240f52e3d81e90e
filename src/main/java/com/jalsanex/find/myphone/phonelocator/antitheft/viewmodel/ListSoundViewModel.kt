/*
 * Holds two fixed catalogs of selectable sounds, animal sounds and other sounds, and exposes each
 * as read-only LiveData for a screen to observe. Both lists are built once in the init block from
 * hard-coded asset image paths and sound names. Labels for the other sounds come from string
 * resources. A caller passes a chosen item to updateItemSelected or updateItemOtherSelected, which
 * clears every flag in the matching list, marks the item whose animalEnable equals the argument's,
 * and republishes the same list so observers redraw. The two lists keep separate selections, so
 * choosing in one does not clear the other.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jalsanex.find.myphone.phonelocator.antitheft.R
import com.jalsanex.find.myphone.phonelocator.antitheft.ui.activity.SoundActivity.SoundAnimal

class ListSoundViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds the application context, which lives as long as the process, so this field keeps no
     * activity alive. The annotation only silences lint's warning about storing a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private val context: Context = application.applicationContext

    /**
     * Backing holder written only by this class, while observers get the read-only animalList view
     * of the same object.
     */
    private val _animalList = MutableLiveData<MutableList<SoundAnimal>>()
    val animalList: LiveData<MutableList<SoundAnimal>> = _animalList

    /**
     * Same split for the other-sounds list.
     */
    private val _otherList = MutableLiveData<MutableList<SoundAnimal>>()
    val otherList: LiveData<MutableList<SoundAnimal>> = _otherList

    /**
     * Both lists are populated synchronously at construction, so both LiveData values are non-null
     * from the start and a new observer receives the full list at once. Labels are resolved here,
     * so they reflect the locale in effect when the ViewModel was created.
     */
    init {
        _animalList.value = getListAnimalSound()
        _otherList.value = getListOtherSound()
    }

    /**
     * Builds the ten animal entries in display order. Each pairs an asset image with a second path
     * ending in _disable and a sound name, passes an empty string where the other list has a
     * label, and starts with both flags false.
     */
    private fun getListAnimalSound(): ArrayList<SoundAnimal> {
        val listAnimals = ArrayList<SoundAnimal>()
        listAnimals.add(
            SoundAnimal(
                "file:///android_asset/animal/animal_cat.png",
                "file:///android_asset/animal/animal_cat_disable.png",
                "music_cat",
                "",
                false,
                false
            )
        )
        listAnimals.add(
            SoundAnimal(
                "file:///android_asset/animal/animal_bird.png",
                "file:///android_asset/animal/animal_bird_disable.png",
                "music_bird",
                "",
                false,
                false
            )
        )
        listAnimals.add(
            SoundAnimal(
                "file:///android_asset/animal/animal_chicken.png",
                "file:///android_asset/animal/animal_chicken_disable.png",
                "music_chicken",
                "",
                false,
                false
            )
        )
        listAnimals.add(
            SoundAnimal(
                "file:///android_asset/animal/animal_cow.png",
                "file:///android_asset/animal/animal_cow_disable.png",
                "music_cow",
                "",
                false,
                false
            )
        )
        listAnimals.add(
            SoundAnimal(
                "file:///android_asset/animal/animal_dog.png",
                "file:///android_asset/animal/animal_dog_disable.png",
                "music_dog",
                "",
                false,
                false
            )
        )
        listAnimals.add(
            SoundAnimal(
                "file:///android_asset/animal/animal_duck.png",
                "file:///android_asset/animal/animal_duck_disable.png",
                "music_duck",
                "",
                false,
                false
            )
        )
        listAnimals.add(
            SoundAnimal(
                "file:///android_asset/animal/animal_frog.png",
                "file:///android_asset/animal/animal_frog_disable.png",
                "music_frog",
                "",
                false,
                false
            )
        )
        listAnimals.add(
            SoundAnimal(
                "file:///android_asset/animal/animal_goat.png",
                "file:///android_asset/animal/animal_goat_disable.png",
                "music_goat",
                "",
                false,
                false
            )
        )
        listAnimals.add(
            SoundAnimal(
                "file:///android_asset/animal/animal_mouse.png",
                "file:///android_asset/animal/animal_mouse_disable.png",
                "music_mouse",
                "",
                false,
                false
            )
        )
        listAnimals.add(
            SoundAnimal(
                "file:///android_asset/animal/animal_pig.png",
                "file:///android_asset/animal/animal_pig_disable.png",
                "music_pig",
                "",
                false,
                false
            )
        )
        return listAnimals
    }

    /**
     * Builds the ten other-sound entries in the same shape as the animal list, but fills the
     * fourth argument with a localized label through context.getString, which is the only use of
     * the stored context.
     */
    private fun getListOtherSound(): ArrayList<SoundAnimal> {
        val listOthers = ArrayList<SoundAnimal>()
        listOthers.add(
            SoundAnimal(
                "file:///android_asset/animal/other_albumlance.png",
                "file:///android_asset/animal/other_albumlance_disable.png",
                "other_albumlance",
                context.getString(R.string.ambulance),
                false,
                false
            )
        )
        listOthers.add(
            SoundAnimal(
                "file:///android_asset/animal/other_deskbell.png",
                "file:///android_asset/animal/other_deskbell_disable.png",
                "other_desk_bell",
                context.getString(R.string.desk_bell),
                false,
                false
            )
        )
        listOthers.add(
            SoundAnimal(
                "file:///android_asset/animal/other_doorbell.png",
                "file:///android_asset/animal/other_doorbell_disable.png",
                "other_door_bell",
                context.getString(R.string.doorbell),
                false,
                false
            )
        )
        listOthers.add(
            SoundAnimal(
                "file:///android_asset/animal/other_firebell.png",
                "file:///android_asset/animal/other_firebell_disable.png",
                "other_fire_bell",
                context.getString(R.string.firebell),
                false,
                false
            )
        )
        listOthers.add(
            SoundAnimal(
                "file:///android_asset/animal/other_hello.png",
                "file:///android_asset/animal/other_hello_disable.png",
                "other_hello",
                context.getString(R.string.hello),
                false,
                false
            )
        )
        listOthers.add(
            SoundAnimal(
                "file:///android_asset/animal/other_hey.png",
                "file:///android_asset/animal/other_hey_disable.png",
                "other_hey",
                context.getString(R.string.hey),
                false,
                false
            )
        )
        listOthers.add(
            SoundAnimal(
                "file:///android_asset/animal/other_honk.png",
                "file:///android_asset/animal/other_honk_disable.png",
                "other_honk",
                context.getString(R.string.party_honk),
                false,
                false
            )
        )
        listOthers.add(
            SoundAnimal(
                "file:///android_asset/animal/other_phone.png",
                "file:///android_asset/animal/other_phone_disable.png",
                "other_phone",
                context.getString(R.string.phonering),
                false,
                false
            )
        )
        listOthers.add(
            SoundAnimal(
                "file:///android_asset/animal/other_police.png",
                "file:///android_asset/animal/other_police_disable.png",
                "other_police",
                context.getString(R.string.police),
                false,
                false
            )
        )
        listOthers.add(
            SoundAnimal(
                "file:///android_asset/animal/other_whistle.png",
                "file:///android_asset/animal/other_whistle_disable.png",
                "other_whistle",
                context.getString(R.string.whistle),
                false,
                false
            )
        )
        return listOthers
    }

    /**
     * Marks one other-sound item as selected and republishes the list. It works like
     * updateItemSelected but touches only otherList, leaving any animal selection as it was.
     */
    fun updateItemOtherSelected(soundAnimal: SoundAnimal) {
        // Does nothing when the value is null, though the init block sets it.
        _otherList.value?.let {
            for (item in it){
                item.isSelected = false
            }

            var pos = -1
            for ((index,item) in it.withIndex()){
                if (item.animalEnable == soundAnimal.animalEnable){
                    pos = index
                    break
                }
            }

            if (pos != -1){
                it[pos].isSelected = true
            }
            // Reassigns the same instance so observers of otherList re-render with the new flags.
            _otherList.value = it
        }
    }

    /**
     * Makes the argument the single selected animal: clear every isSelected flag, find the first
     * index whose animalEnable equals the argument's, set that flag, then reassign the list. For
     * example, an item whose animalEnable equals the dog entry's clears all ten flags and then
     * sets index 4.
     */
    fun updateItemSelected(soundAnimal: SoundAnimal) {
        _animalList.value?.let {
            // Clearing first keeps at most one item selected. An argument that matches nothing
            // leaves the whole list unselected.
            for (item in it){
                item.isSelected = false
            }

            var pos = -1
            // Matching compares animalEnable values rather than object identity, so a copy of an
            // entry still selects the list's own instance. The break keeps the first match if
            // values repeat.
            for ((index,item) in it.withIndex()){
                if (item.animalEnable == soundAnimal.animalEnable){
                    pos = index
                    break
                }
            }


            if (pos != -1){
                it[pos].isSelected = true
            }
            // Reassigning the mutated list is what notifies observers, because the in-place flag
            // changes alone emit nothing. Setting value must happen on the main thread.
            _animalList.value = it
        }
    }
}
