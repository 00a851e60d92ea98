package com.xiaopo.flying.sticker;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchStickerCheck {
    @Test
    public void draws() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        StickerView v = new StickerView(a);
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 400);
        v.i0(true);
        final StringBuilder log = new StringBuilder();
        v.l0(new StickerView.f_2() {
            public void a(Sticker s) { log.append("a"); }
            public void b(Sticker s) { log.append("b"); }
            public void c(Sticker s) { log.append("c"); }
            public void d(Sticker s) { log.append("d"); }
            public void e(Sticker s) { log.append("e"); }
            public void f(Sticker s) { log.append("f"); }
            public void g(Sticker s) { log.append("g"); }
            public void h() { log.append("h"); }
            public void i(Sticker s) { log.append("i"); }
            public void j(Sticker s) { log.append("j"); }
        });
        BitmapStickerIcon close = new BitmapStickerIcon(new BitmapDrawable(a.getResources(), solid(24, Color.RED)), 0);
        close.w1(new DeleteIconEvent());
        BitmapStickerIcon zoom = new BitmapStickerIcon(new BitmapDrawable(a.getResources(), solid(24, Color.GREEN)), 3);
        zoom.w1(new ZoomIconEvent());
        v.setIcons(Arrays.asList(close, zoom));
        v.setBgStyle(BackgroundOptions.BackgroundStyle.GRADIENT);
        v.setBgStartColor(Color.YELLOW); v.setBgEndColor(Color.CYAN); v.setDirection(l_2.b_2.RIGHT_DOWN);
        v.setBgAlpha(255);
        v.setBgShape(l_2.c_2.FLOWER_1);
        DrawableSticker art = new DrawableSticker(new BitmapDrawable(a.getResources(), solid(100, Color.BLUE)));
        v.g(art);
        art.H0(Color.MAGENTA); art.I0(6);
        TextSticker text = new TextSticker(a);
        text.o2("Hello\nLogo"); text.p2(Layout.Alignment.ALIGN_CENTER); text.r2(Color.BLACK); text.X1();
        v.g(text);
        text.getMatrix().postTranslate(0, 120);
        text.n2(6); text.m2(Color.GRAY); text.c2(TextSticker.c_2.COLOR); text.b2(Color.WHITE); text.Z1(128);
        text.N0(20); text.X1();
        TextSticker curved = new TextSticker(a);
        curved.o2("CURVED TEXT HERE"); curved.f2(0.5f); curved.E0(Color.RED, Color.BLUE, l_2.b_2.RIGHT); curved.X1();
        v.g(curved);
        curved.getMatrix().postTranslate(0, -130);
        v.k(true);
        // drag the art from centre by +60,+0
        v.setSelectSticker(null);
        touch(v, MotionEvent.ACTION_DOWN, 200, 200);
        touch(v, MotionEvent.ACTION_MOVE, 230, 200);
        touch(v, MotionEvent.ACTION_MOVE, 260, 200);
        touch(v, MotionEvent.ACTION_UP, 260, 200);
        System.out.println("events " + log + " current=" + v.getCurrentSticker());
        Bitmap shot = v.getBitmap();
        save(shot, "/tmp/hs-edit.png");
        v.setEditModeOn(false);
        Bitmap out = v.getBitmap();
        save(out, "/tmp/hs-export.png");
        System.out.println("colors " + v.getCurrentLogoColors() + " pixel(260,200)=" + Integer.toHexString(out.getPixel(260, 200)) + " pixel(5,5)=" + Integer.toHexString(out.getPixel(5, 5)));
        DrawableSticker copy = art.clone();
        assertNotSame(copy.getMatrix(), art.getMatrix());
        TextSticker tcopy = text.clone();
        assertEquals("Hello\nLogo", tcopy.getText());
        save(art.V0(), "/tmp/hs-thumb.png");
        for (l_2.c_2 s : l_2.c_2.values()) n_2.a(s, 24);
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
    }

    private static Bitmap solid(int size, int color) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static void save(Bitmap b, String path) throws Exception {
        try (FileOutputStream o = new FileOutputStream(path)) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
    }
}
