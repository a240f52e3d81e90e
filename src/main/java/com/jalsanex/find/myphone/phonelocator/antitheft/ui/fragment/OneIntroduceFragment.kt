/*
 * Shows one full-screen intro image chosen by an index that newInstance passes in and keeps in the
 * fragment's arguments, so the index survives recreation. onCreateView reads the index, and
 * onViewCreated sets the matching drawable.
 */
package com.jalsanex.find.myphone.phonelocator.antitheft.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ellazo.clap.databinding.FragmentOneIntroduceBinding
import com.jalsanex.find.myphone.phonelocator.antitheft.R

class OneIntroduceFragment : Fragment() {
    private var numberIntroduce = 0
    private lateinit var binding: FragmentOneIntroduceBinding

    companion object {
        private const val keyNumberIntroduce = "description"

        /**
         * Builds the fragment with the index stored under the private key that onCreateView later
         * reads.
         */
        fun newInstance(valueNumberIntroduce: Int): OneIntroduceFragment {
            val fragment = OneIntroduceFragment()
            val args = Bundle()
            args.putInt(keyNumberIntroduce, valueNumberIntroduce)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOneIntroduceBinding.inflate(inflater, container, false)
        arguments?.let {
            // Defaults to 0 when the arguments or the key are absent, which shows the first image.
            numberIntroduce = it.getInt(keyNumberIntroduce, 0)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Indices 0 to 3 pick the four intro drawables in order; for example, 3 shows
        // four_introduce, and any other value shows the first image again.
        when (numberIntroduce) {
            0 -> {
                binding.ivIntroduce.setImageResource(R.drawable.one_introduce)
            }
            1 -> {
                binding.ivIntroduce.setImageResource(R.drawable.two_introduce)
            }
            2 -> {
                binding.ivIntroduce.setImageResource(R.drawable.three_introduce)
            }
            3 -> {
                binding.ivIntroduce.setImageResource(R.drawable.four_introduce)
            }
            else -> {
                binding.ivIntroduce.setImageResource(R.drawable.one_introduce)
            }
        }

    }
}
