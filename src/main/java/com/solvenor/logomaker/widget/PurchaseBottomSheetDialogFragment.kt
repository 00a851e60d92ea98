/*
 * Shows a purchase offer as a bottom sheet and forwards its button taps and cancellation to a
 * caller-supplied PurchaseCallback. Once the view exists, it subscribes to
 * BillingSetupSuccessEvent through EventBusUtils, and PriceUpdater rewrites the price and
 * subscribe labels on the main thread. Whether the back button shows, and whether the sheet can be
 * cancelled, both come from setShowMaybeLater. That call may come before the view exists, because
 * onViewCreated reapplies the stored flag.
 */
package com.solvenor.logomaker.widget

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.solvenor.logomaker.model.BillingSetupSuccessEvent
import com.solvenor.logomaker.utils.EventBusUtils
import com.solvenor.three.logomaker.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

class PurchaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    /**
     * Stays null until setCallback is called, so taps and cancels before then are silently
     * dropped.
     */
    private var purchaseCallback: PurchaseCallback? = null
    private val subscription = CompositeDisposable()
    /**
     * Holds the setShowMaybeLater choice so that onViewCreated can apply it when the setter ran
     * before the view was inflated.
     */
    private var isBackVisible = true

    private fun onSubscribeClicked(view: View) {
        purchaseCallback?.onPurchaseClick()
    }

    private fun onBackClicked(view: View) {
        purchaseCallback?.onMaybeLaterClick()
    }

    fun setCallback(callback: PurchaseCallback) {
        purchaseCallback = callback
    }

    /**
     * Showing the back button makes the sheet non-cancelable. With showMaybeLater true,
     * setCancelable(false) stops back-press and outside taps, and the user must tap back instead.
     * If the view does not exist yet, only the flag is stored.
     */
    fun setShowMaybeLater(showMaybeLater: Boolean) {
        setCancelable(!showMaybeLater)
        isBackVisible = showMaybeLater
        view?.findViewById<AppCompatImageView>(R.id.btnBack)?.apply {
            visibility = if (isBackVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Reached only while the sheet is cancelable, meaning the back button is hidden, so onDismiss
     * stands in for onMaybeLaterClick in that mode.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        purchaseCallback?.onDismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.bottom_sheet_purchase, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val price: TextView? = view.findViewById(R.id.tvPrice)
        val subscribe: TextView? = view.findViewById(R.id.tvSubscribe)
        val back = view.findViewById<AppCompatImageView>(R.id.btnBack)
        // Listens on the io scheduler but delivers on the main thread, because PriceUpdater
        // touches TextViews.
        subscription.add(
            EventBusUtils.listen(BillingSetupSuccessEvent::class.java)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PriceUpdater<Any>(price, this, subscribe)))
        subscribe?.setOnClickListener(::onSubscribeClicked)
        back?.setOnClickListener(::onBackClicked)
        // Applies any setShowMaybeLater call made before the view existed.
        back?.visibility = if (isBackVisible) View.VISIBLE else View.GONE

    }

    // Shows the weekly price, or the free trial offer, once billing is set up.
    private class PriceUpdater<T>(
        private val price: TextView?,
        private val fragment: PurchaseBottomSheetDialogFragment,
        private val subscribe: TextView?
    ) :
        Consumer<Any> {

        /**
         * Casts without checking, so any emission that is not a BillingSetupSuccessEvent would
         * throw here.
         */
        override fun accept(o: Any) {
            updatePrices(o as BillingSetupSuccessEvent)
        }

        fun updatePrices(event: BillingSetupSuccessEvent) {
            val info = event.purchaseInfo
            // A trial is offered whenever freeTrialDays is positive. With freeTrialDays 3, the
            // price label is formatted from weekly_free_trial with the price and 3. With
            // freeTrialDays 0, it falls to weekly_price with the price alone.
            if (info.freeTrialDays > 0) {
                price?.let {
                    it.text = String.format(fragment.getString(R.string.weekly_free_trial),
                        info.price,
                        info.freeTrialDays)
                }
                subscribe?.let {
                    it.text = fragment.getString(R.string.continue_for_free)
                }
            } else {
                price?.let {
                    it.text = String.format(fragment.getString(R.string.weekly_price), info.price)
                }
                subscribe?.let {
                    it.text = fragment.getString(R.string.continue_subscribe)
                }
            }
        }
    }


    interface PurchaseCallback {
        fun onPurchaseClick()
        fun onMaybeLaterClick()
        fun onDismiss()
    }

}
