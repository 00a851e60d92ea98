/**
 * Package annotations: Error Prone flags ignored return values in this package, and
 * ElementTypesAreNonnullByDefault is applied package-wide.
 */
@CheckReturnValue
@ElementTypesAreNonnullByDefault
package com.google.common.hash;

import com.google.errorprone.annotations.CheckReturnValue;

import s2.ElementTypesAreNonnullByDefault;
