/*
 * After a reward, re-runs the activity's onSelect on the background it stored when the locked item
 * was tapped, so a non-premium user gets that one texture.
 */
package com.solvenor.logomaker.design;

import androidx.appcompat.app.AlertDialog;

import com.solvenor.logomaker.base.BaseRewardedActivity;
import com.solvenor.three.logomaker.R;

class TexturePickerRewardCallback implements BaseRewardedActivity.RewardCallback {
    final TexturePickerActivity activity;

    TexturePickerRewardCallback(TexturePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRewarded() {
        if (TexturePickerActivity.getSelectedBackground(activity) != null) {
            activity.onSelect(TexturePickerActivity.getSelectedBackground(activity));
        }
    }

    @Override
    public void onAdFailed() {
        // Ad failure only shows an error dialog; the stored background is not picked and the
        // picker stays open.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.error)
                .setMessage(R.string.error_ads_message)
                .show();
    }

    @Override
    public void onAdClosed() {
        // no-op
    }
}
