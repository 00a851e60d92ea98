/**
 * Error Prone reports any call into this package whose return value is ignored.
 */
@CheckReturnValue
@j_2
package com.google.common.hash;

import com.google.errorprone.annotations.CheckReturnValue;

import s2.j_2;
