package com.solvenor.logomaker.model.template;

/** A template that opens in the editor: bundled (AssetTemplate) or cloud (CloudTemplate). */
public abstract class Template {
}
