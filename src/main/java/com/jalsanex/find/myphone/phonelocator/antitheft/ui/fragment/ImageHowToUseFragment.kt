/*
 * Displays one numbered step of a how-to-use guide. newInstance stores the step index in the
 * fragment's arguments, onCreateView reads it back, and onViewCreated picks the matching counter
 * label, description text and illustration. Keeping the index in arguments lets it return when the
 * system recreates the fragment.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ellazo.clap.databinding.FragmentImageHowToUseBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R

class ImageHowToUseFragment : Fragment() {
    private var numberIntroduce = 0
    private lateinit var binding: FragmentImageHowToUseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImageHowToUseBinding.inflate(inflater, container, false)
        arguments?.let {
            // Missing arguments or a missing key both leave the index at 0, which is the first
            // step.
            numberIntroduce = it.getInt(keyNumberIntroduce, 0)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Indices 0 to 3 map to the labels "01" to "04"; for example, newInstance(2) shows "03"
        // with the third text and image.
        when (numberIntroduce) {
            0 -> {
                binding.tvCount.text = "01"
                binding.tvDescription.text = getString(R.string.click_the_activiate_button)
                binding.ivIntroduce.setImageResource(R.drawable.ic_how_to_use_1)
            }

            1 -> {
                binding.tvCount.text = "02"
                binding.tvDescription.text = getString(R.string.double_clap_when_you)
                binding.ivIntroduce.setImageResource(R.drawable.ic_how_to_use_2)
            }

            2 -> {
                binding.tvCount.text = "03"
                binding.tvDescription.text = getString(R.string.the_app_will_detect_the_clapping)
                binding.ivIntroduce.setImageResource(R.drawable.ic_how_to_use_3)
            }

            3 -> {
                binding.tvCount.text = "04"
                binding.tvDescription.text = getString(R.string.before_activiting_you_can_set_the_flashlighr)
                binding.ivIntroduce.setImageResource(R.drawable.ic_how_to_use_4)
            }

            else -> {
                binding.tvCount.text = "01"
                binding.tvDescription.text = getString(R.string.click_the_activiate_button)
                binding.ivIntroduce.setImageResource(R.drawable.ic_how_to_use_1)
            }
        }

    }

    companion object {
        /**
         * Arguments key shared by newInstance and onCreateView; both must use it for the index to
         * round-trip.
         */
        private const val keyNumberIntroduce = "description"

        fun newInstance(valueNumberIntroduce: Int): ImageHowToUseFragment {
            val fragment = ImageHowToUseFragment()
            val args = Bundle()
            args.putInt(keyNumberIntroduce, valueNumberIntroduce)
            fragment.arguments = args
            return fragment
        }
    }
}
