// Stand-in for the maker's paywall feature row (com.lanbenix.billing.ui): icon and text resources (0, 0 = the header
// row) and whether the free plan has the feature too.
package com.lanbenix.billing.ui

data class ProFeature(val iconRes: Int, val textRes: Int, val isFree: Boolean)
