/**
 * Package annotations: Error Prone flags ignored return values in this package, and
 * ElementTypesAreNonnullByDefault is applied package-wide.
 */
@CheckReturnValue
@s2.ElementTypesAreNonnullByDefault
package com.google.common.util.concurrent;

import com.google.errorprone.annotations.CheckReturnValue;
