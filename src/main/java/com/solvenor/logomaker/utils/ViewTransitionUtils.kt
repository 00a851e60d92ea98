/*
 * Runs 300 ms show and hide transitions on a view in one of four directions: a fade with a slide,
 * a slide revealed by animating clip bounds, or a scale from one edge. Movement and alpha go
 * through the view's shared ViewPropertyAnimator. The clip variant also runs a separate
 * ValueAnimator over a Rect, kept per view in a weak map so the next call on the same view can
 * cancel it first. Show paths set VISIBLE and a start state before animating. Hide paths end in
 * listeners that set GONE and put translation, alpha, scale or clip back to rest values, so the
 * next show starts from a known state.
 */
package com.solvenor.logomaker.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.RectEvaluator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.animation.doOnCancel
import java.util.WeakHashMap

object ViewTransitionUtils {
    enum class Direction(val index: Int) {
        LEFT(0), RIGHT(1), UP(2), DOWN(3)
    }

    // The clip animator running on each view, cancelled by the next show or hide.
    private val clipAnimators = WeakHashMap<View, ValueAnimator>()
    
    /**
     * Ends a fadeSlide hide, resetting only the translation axis that the direction moved along
     * and leaving the other axis as it was.
     */
    private class HideAnimatorListener(
        private val view: View,
        private val direction: Direction
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            // reset view
            if (direction == Direction.UP || direction == Direction.DOWN) {
                view.translationY = 0f
            } else {
                view.translationX = 0f
            }
            view.alpha = 1f
        }
    }
    
    /**
     * Same reset as HideAnimatorListener, plus it restores the clip bounds saved before
     * fadeClipSlide changed them; a saved null removes clipping.
     */
    private class ClipHideAnimatorListener(
        private val view: View,
        private val direction: Direction,
        private val clipBounds: Rect?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            // reset view
            if (direction == Direction.UP || direction == Direction.DOWN) {
                view.translationY = 0f
            } else {
                view.translationX = 0f
            }
            view.alpha = 1f
            view.clipBounds = clipBounds
        }
    }
    
    /**
     * Ends a fadeScale hide; both scales return to 1 because either axis may have been shrunk,
     * while the pivot set by fadeScale stays.
     */
    private class ScaleResetAnimatorListener(private val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            // reset view
            view.alpha = 1f
            view.scaleX = 1f
            view.scaleY = 1f
        }
    }
    
    private fun resetClipBounds(view: View, clipBounds: Rect?) {
        view.clipBounds = clipBounds
    }
    
    /**
     * RectEvaluator supplies the interpolated Rect each frame, and assigning it redraws the view
     * clipped to it.
     */
    private fun animateClipBoundsIn(view: View, animation: ValueAnimator) {
        val clipBounds = animation.animatedValue as Rect
        view.clipBounds = clipBounds
    }
    
    /**
     * Same body as animateClipBoundsIn, used by the hide path.
     */
    private fun animateClipBoundsOut(view: View, animation: ValueAnimator) {
        val clipBounds = animation.animatedValue as Rect
        view.clipBounds = clipBounds
    }
    
    /**
     * Sizes are read at call time, so a view not yet laid out (width 0) only fades. For example,
     * LEFT with width 200 starts a show at translationX -200 and moves it to 0, and a hide moves
     * it to -200.
     */
    fun fadeSlide(view: View, fadeIn: Boolean, direction: Direction) {
        // Signed offset of one full view size; for example, UP with height 80 gives -80.
        val directionSize = when (direction) {
            Direction.LEFT -> -view.width.toFloat()
            Direction.RIGHT -> view.width.toFloat()
            Direction.UP -> -view.height.toFloat()
            Direction.DOWN -> view.height.toFloat()
        }
        
        if (fadeIn) {
            view.visibility = View.VISIBLE
            
            // initial state
            if (direction == Direction.UP || direction == Direction.DOWN) {
                view.translationY = directionSize
            } else {
                view.translationX = directionSize
            }
            
            view.alpha = 0f
            
            val viewPropertyAnimator = view.animate().alpha(1f)
            if (direction == Direction.UP || direction == Direction.DOWN) {
                viewPropertyAnimator.translationY(0f)
            } else {
                viewPropertyAnimator.translationX(0f)
            }
            // The view's ViewPropertyAnimator keeps its listener between animations, so clearing
            // it stops a HideAnimatorListener from an earlier hide from making the view GONE when
            // this show ends.
            viewPropertyAnimator.setDuration(300).setListener(null)
        } else {
            val viewPropertyAnimator = view.animate().alpha(0f)
            if (direction == Direction.UP || direction == Direction.DOWN) {
                viewPropertyAnimator.translationY(directionSize)
            } else {
                viewPropertyAnimator.translationX(directionSize)
            }
            // Alpha and translation go back to rest only in the end listener, after the view is
            // already GONE.
            viewPropertyAnimator
                .setDuration(300)
                .setListener(HideAnimatorListener(view, direction))
        }
    }
    
    /**
     * The view slides as in fadeSlide while its clip grows from, or shrinks to, a zero-area strip.
     * Both animators share the duration and interpolator, so the slide and the clip stay in step.
     */
    fun fadeClipSlide(view: View, fadeIn: Boolean, direction: Direction) {
        val directionSize = when (direction) {
            Direction.LEFT -> -view.width.toFloat()
            Direction.RIGHT -> view.width.toFloat()
            Direction.UP -> -view.height.toFloat()
            Direction.DOWN -> view.height.toFloat()
        }
        
        // A clip animation still running is cancelled, which puts back the bounds it saved.
        clipAnimators.remove(view)?.cancel()
        // save current ClipBounds before animation
        val savedClipBounds = view.clipBounds
        
        // set clip whole view
        view.clipToOutline = true
        
        if (fadeIn) {
            view.visibility = View.VISIBLE
            
            // initial state
            view.alpha = 0f
            
            if (direction == Direction.UP || direction == Direction.DOWN) {
                view.translationY = directionSize
            } else {
                view.translationX = directionSize
            }
            
            // initial animation by setting clipBounds (view is not visible at this moment)
            when (direction) {
                // Each start clip is a zero-area strip on the edge opposite the offset: LEFT
                // starts off to the left, so its strip lies on the right edge.
                Direction.LEFT -> view.clipBounds =
                    Rect(view.width, 0, view.width, view.height)
                Direction.RIGHT -> view.clipBounds = Rect(0, 0, 0, view.height)
                Direction.UP -> view.clipBounds =
                    Rect(0, view.height, view.width, view.height)
                Direction.DOWN -> view.clipBounds = Rect(0, 0, view.width, 0)
            }
            
            // withEndAction runs once and is then dropped, unlike a listener, so restoring the
            // saved clip here does not carry over to later animations on this view.
            val viewPropertyAnimator = view.animate().alpha(1f)
            if (direction == Direction.UP || direction == Direction.DOWN) {
                viewPropertyAnimator.translationY(0f)
            } else {
                viewPropertyAnimator.translationX(0f)
            }
            
            // animate the view
            viewPropertyAnimator
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(null)
                .withEndAction { resetClipBounds(view, savedClipBounds) }
            
            val startClipBounds = Rect(
                view.clipBounds
            )
            val endClipBounds = Rect(0, 0, view.width, view.height)
            // RectEvaluator moves each edge separately. With width 200 and LEFT, the clip's left
            // edge goes from 200 to 0 while translationX goes from -200 to 0. Their sum stays 0,
            // so the visible left edge holds still while the content emerges from it.
            val valueAnimator =
                ValueAnimator.ofObject(RectEvaluator(), startClipBounds, endClipBounds)
            valueAnimator.addUpdateListener { animation -> animateClipBoundsIn(view, animation) }
            valueAnimator.doOnCancel { resetClipBounds(view, savedClipBounds) }
            // Registered so that a later fadeClipSlide on this view can cancel it; the weak map
            // does not keep the view alive.
            clipAnimators[view] = valueAnimator
            valueAnimator.duration = 300
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.start()
        } else {
            
            // initial state
            view.alpha = 1f
            
            // initial animation by setting clipBounds
            view.clipBounds = Rect(0, 0, view.width, view.height)
            
            // animate the view
            val viewPropertyAnimator = view.animate().alpha(0f)
            if (direction == Direction.UP || direction == Direction.DOWN) {
                viewPropertyAnimator.translationY(directionSize)
            } else {
                viewPropertyAnimator.translationX(directionSize)
            }
            // ClipHideAnimatorListener restores the saved clip once the view is GONE.
            viewPropertyAnimator
                .setDuration(300)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .setListener(ClipHideAnimatorListener(view, direction, savedClipBounds))
            
            val startClipBounds = Rect(
                view.clipBounds
            )
            // Kotlin's indexed assignment calls Rect.set(left, top, right, bottom) here, so
            // endClipBounds[w, 0, w] = h makes Rect(w, 0, w, h).
            val endClipBounds = Rect()
            when (direction) {
                // The end strip lies on the edge opposite the motion. For LEFT with width 200, the
                // clip's left edge goes from 0 to 200 while translationX goes from 0 to -200, so
                // the content shrinks into the fixed left edge.
                Direction.LEFT -> endClipBounds[view.width, 0, view.width] = view.height
                Direction.RIGHT -> endClipBounds[0, 0, 0] = view.height
                Direction.UP -> endClipBounds[0, view.height, view.width] = view.height
                Direction.DOWN -> endClipBounds[0, 0, view.width] = 0
            }
            val valueAnimator =
                ValueAnimator.ofObject(RectEvaluator(), startClipBounds, endClipBounds)
            valueAnimator.addUpdateListener { animation -> animateClipBoundsOut(view, animation) }
            // If the next call cancels this animator, the saved clip is put back before that call
            // reads view.clipBounds.
            valueAnimator.doOnCancel { resetClipBounds(view, savedClipBounds) }
            clipAnimators[view] = valueAnimator
            valueAnimator.duration = 300
            valueAnimator.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator.start()
        }
    }
    
    /**
     * Grows or shrinks the view along one axis by moving the pivot to the named edge. For example,
     * RIGHT with width 200 sets pivotX to 200, so the right edge stays put while scaleX goes
     * between 0 and 1.
     */
    fun fadeScale(view: View, fadeIn: Boolean, direction: Direction) {
        if (fadeIn) {
            view.visibility = View.VISIBLE
            
            // initial state
            view.alpha = 0f
            
            when (direction) {
                Direction.LEFT -> {
                    view.pivotX = 0f
                    view.scaleX = 0f
                }
                Direction.RIGHT -> {
                    view.pivotX = view.width.toFloat()
                    view.scaleX = 0f
                }
                Direction.UP -> {
                    view.pivotY = 0f
                    view.scaleY = 0f
                }
                Direction.DOWN -> {
                    view.pivotY = view.height.toFloat()
                    view.scaleY = 0f
                }
            }
            
            val viewPropertyAnimator = view.animate().alpha(1f)
            when (direction) {
                // Only the axis that was zeroed is animated back; the other scale is left
                // untouched.
                Direction.LEFT, Direction.RIGHT -> viewPropertyAnimator.scaleX(1f)
                Direction.UP, Direction.DOWN -> viewPropertyAnimator.scaleY(1f)
            }
            // The listener is cleared for the same reason as in fadeSlide, so a pending scale
            // reset cannot hide this show.
            viewPropertyAnimator.setDuration(300).setListener(null)
        } else {
            
            // animate the view
            val viewPropertyAnimator = view.animate().alpha(0f)
            // The pivot is set on the view directly; ViewPropertyAnimator starts on a later frame,
            // so the shrink already uses this pivot.
            when (direction) {
                Direction.LEFT -> {
                    view.pivotX = 0f
                    viewPropertyAnimator.scaleX(0f)
                }
                Direction.RIGHT -> {
                    view.pivotX = view.width.toFloat()
                    viewPropertyAnimator.scaleX(0f)
                }
                Direction.UP -> {
                    view.pivotY = 0f
                    viewPropertyAnimator.scaleY(0f)
                }
                Direction.DOWN -> {
                    view.pivotY = view.height.toFloat()
                    viewPropertyAnimator.scaleY(0f)
                }
            }
            // The scales and alpha go back to 1 only after the view is GONE.
            viewPropertyAnimator
                .setDuration(300)
                .setListener(ScaleResetAnimatorListener(view))
        }
    }
}
