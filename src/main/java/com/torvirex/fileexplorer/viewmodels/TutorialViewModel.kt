/*
 * Holds the fixed pages of the intro tutorial for its screens to read.
 */
package com.torvirex.fileexplorer.viewmodels

import com.torvirex.file.explorer.R
import com.torvirex.fileexplorer.base.BaseViewModel
import com.torvirex.fileexplorer.database.models.IntroTutorial

class TutorialViewModel : BaseViewModel(){
    /**
     * Three pages in display order, each with an image, a title and body text; the boolean is true
     * only on the third.
     */
    val listIntro = listOf(
        IntroTutorial(R.drawable.intro_first,R.string.title_fist,R.string.content_fist, false),
        IntroTutorial(R.drawable.intro_second,R.string.title_second,R.string.content_second, false),
        IntroTutorial(R.drawable.intro_third,R.string.title_third,R.string.content_third, true),
    )

}
