package com.solvenor.logomaker.mydesign;

/**
 * Has no members. MyDesignImageActivity uses ActivityMyDesignImageBinding for its views.
 */
final public class MyDesignImageBinding {

}
