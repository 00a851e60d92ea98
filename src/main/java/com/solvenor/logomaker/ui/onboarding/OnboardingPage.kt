package com.solvenor.logomaker.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One onboarding page: an image, a title and a description.
 */
data class OnboardingPage(
    @DrawableRes val imageRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
)
