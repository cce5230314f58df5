/*
 * Bottom-sheet dialog that lets the user pick an app language from six rows and reports the choice
 * to its host activity. A caller builds it with newInstance, and onCreate reads that argument and
 * applies the bottom-sheet theme. onCreateView inflates the layout, bolds the row matching the
 * stored language code and wires each row's click to the host's MyListener.callback with an
 * English language name. The sheet never changes the language itself and does not dismiss after a
 * pick; only Cancel calls dismiss.
 */
package com.app.oryxre_provider.dialogs

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.app.oryxre_provider.R
import com.app.oryxre_provider.customviews.MyListener
import com.app.oryxre_provider.utils.Utils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LanguageSelectionSheetDialog : BottomSheetDialogFragment() {
    /**
     * Host activity cast in onCreateView; a host that does not implement MyListener makes that
     * cast throw ClassCastException.
     */
    internal lateinit var ml: MyListener
    internal var string: String? = null
    var util: Utils? = null

    companion object {
        @JvmStatic
        fun newInstance(string: String): LanguageSelectionSheetDialog {
            val fragment = LanguageSelectionSheetDialog()
            val args = Bundle()
            args.putString("string", string)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        string = arguments!!.getString("string")
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.CustomBottomSheetDialogTheme
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_bottom_sheet, container, false)
        // Outside taps do not close the sheet, so Cancel is the on-screen way to dismiss it.
        dialog!!.setCanceledOnTouchOutside(false)
        dialog!!.window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )

        // The camera and gallery rows are reused for English and Arabic
        val cancel: TextView = view.findViewById(R.id.tvCancel)
        val tvEnglish: TextView = view.findViewById(R.id.tvCamera)
        val tvArabic: TextView = view.findViewById(R.id.tvPhotoGallery)
        val tvHindi: TextView = view.findViewById(R.id.tvHindi)
        val tvFilipino: TextView = view.findViewById(R.id.tvFilipino)
        val tvRomanian: TextView = view.findViewById(R.id.tvRomanian)
        val tvSpanish: TextView = view.findViewById(R.id.tvSpanish)
        util = Utils(activity!!)
        // Highlight the currently selected language
        when {
            util!!.getString("current_language_code", "en") == "en" -> {
                tvEnglish.typeface = Typeface.DEFAULT_BOLD
            }
            util!!.getString("current_language_code", "en") == "ar" -> {
                tvArabic.typeface = Typeface.DEFAULT_BOLD
            }
            util!!.getString("current_language_code", "en") == "hi" -> {
                tvHindi.typeface = Typeface.DEFAULT_BOLD
            }
            util!!.getString("current_language_code", "en") == "fil" -> {
                tvFilipino.typeface = Typeface.DEFAULT_BOLD
            }
            util!!.getString("current_language_code", "en") == "ro" -> {
                tvRomanian.typeface = Typeface.DEFAULT_BOLD
            }
            util!!.getString("current_language_code", "en") == "es" ->
                tvSpanish.typeface = Typeface.DEFAULT_BOLD
        }
        // Overwrites whatever text the layout gives these two rows.
        tvEnglish.text = getString(R.string.english)
        tvArabic.text = getString(R.string.arabic)

        ml = activity as MyListener
        cancel.setOnClickListener {
            dismiss()
        }
        // Each row reports an English language name, not the code stored in preferences; mapping
        // it back, saving it and closing the sheet are left to the host.
        tvEnglish.setOnClickListener {
            ml.callback(
                activity!!, "English"
            )
        }
        tvArabic.setOnClickListener {
            ml.callback(
                activity!!, "Arabic"
            )
        }
        tvHindi.setOnClickListener {
            ml.callback(
                activity!!, "Hindi"
            )
        }
        tvFilipino.setOnClickListener {
            ml.callback(
                activity!!, "Filipino"
            )
        }
        tvRomanian.setOnClickListener {
            ml.callback(
                activity!!, "Romanian"
            )
        }
        tvSpanish.setOnClickListener {
            ml.callback(
                activity!!, "Spanish"
            )
        }
        return view
    }
}
