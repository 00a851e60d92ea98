/*
 * Sealed row type with one case, MockupLogo, which wraps one LogoConfig.
 */
package com.solvenor.logomaker.ui.logo_preview

sealed class MockupItem {
    data class MockupLogo(val logoConfig: LogoConfig) : MockupItem()
}
