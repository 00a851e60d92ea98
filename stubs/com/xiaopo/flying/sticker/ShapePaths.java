// Stand-in for the sticker canvas library com.xiaopo.flying.sticker: outlines of the background shapes.
package com.xiaopo.flying.sticker;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Builds the outline of a background shape.
 */
public class ShapePaths {

    /**
     * The outline of the shape inside a size x size box; empty for TRANSPARENT.
     */
    public static Path outline(StyleOptions.BackgroundShape shape, int size) {
        float s = size, c = s / 2f;
        Path path = new Path();
        switch (shape) {
            case TRANSPARENT:
                break;
            case SQUARE:
                path.addRect(0, 0, s, s, Path.Direction.CW);
                break;
            case ROUND_RECT:
                path.addRoundRect(new RectF(0, 0, s, s), s * 0.15f, s * 0.15f, Path.Direction.CW);
                break;
            case TRIANGLE:
                path.moveTo(c, s * 0.05f);
                path.lineTo(s, s * 0.92f);
                path.lineTo(0, s * 0.92f);
                path.close();
                break;
            case CIRCLE:
                path.addCircle(c, c, c, Path.Direction.CW);
                break;
            case HEXAGON:
                star(path, c, 6, c, c, 0);
                break;
            case STAR:
                star(path, c, 5, c, c * 0.45f, 0);
                break;
            case STAR_2:
                star(path, c, 6, c, c * 0.6f, 0);
                break;
            case VERY_STAR:
                star(path, c, 16, c, c * 0.78f, 0);
                break;
            case MULTI_STAR:
                star(path, c, 8, c, c * 0.65f, 0);
                break;
            case ROUND_STAR:
                roundStar(path, c, 5, c, c * 0.5f);
                break;
            case HEART:
                path.moveTo(c, s * 0.95f);
                path.cubicTo(s * -0.1f, s * 0.55f, s * 0.1f, s * 0.0f, c, s * 0.25f);
                path.cubicTo(s * 0.9f, s * 0.0f, s * 1.1f, s * 0.55f, c, s * 0.95f);
                path.close();
                break;
            case PENTAGON:
                star(path, c, 5, c, c, 0);
                break;
            case GEAR:
                gear(path, c, 10, c, c * 0.8f);
                break;
            case SEXY_CIRCLE:
                roundStar(path, c, 14, c, c * 0.88f);
                break;
            case FLOWER_1:
                petals(path, c, 5, c * 0.52f, c * 0.46f);
                break;
            case FLOWER_2:
                petals(path, c, 8, c * 0.6f, c * 0.38f);
                break;
            case FLOWER_3:
                petals(path, c, 4, c * 0.48f, c * 0.5f);
                break;
            case STAMP:
                float r = s / 24f;
                path.addRect(0, 0, s, s, Path.Direction.CW);
                Path holes = new Path();
                for (int i = 0; i <= 6; i++) {
                    float p = i * s / 6f;
                    holes.addCircle(p, 0, r, Path.Direction.CW);
                    holes.addCircle(p, s, r, Path.Direction.CW);
                    holes.addCircle(0, p, r, Path.Direction.CW);
                    holes.addCircle(s, p, r, Path.Direction.CW);
                }
                path.op(holes, Path.Op.DIFFERENCE);
                break;
        }
        return path;
    }

    // Polygon alternating between an outer and an inner radius (equal radii give a regular polygon).
    private static void star(Path path, float c, int points, float outer, float inner, float turn) {
        int n = inner == outer ? points : points * 2;
        for (int i = 0; i < n; i++) {
            float r = (i % 2 == 0 || inner == outer) ? outer : inner;
            double a = -Math.PI / 2 + turn + i * 2 * Math.PI / n;
            float x = c + (float) (r * Math.cos(a)), y = c + (float) (r * Math.sin(a));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
    }

    // Star whose points are rounded: a curve between inner points peaks at each outer point.
    private static void roundStar(Path path, float c, int points, float outer, float inner) {
        for (int i = 0; i <= points; i++) {
            double ai = -Math.PI / 2 + (i - 0.5) * 2 * Math.PI / points;
            float xi = c + (float) (inner * Math.cos(ai)), yi = c + (float) (inner * Math.sin(ai));
            if (i == 0) {
                path.moveTo(xi, yi);
                continue;
            }
            double ao = -Math.PI / 2 + (i - 1) * 2 * Math.PI / points;
            float k = (float) (2 * outer - inner * Math.cos(Math.PI / points));
            path.quadTo(c + (float) (k * Math.cos(ao)), c + (float) (k * Math.sin(ao)), xi, yi);
        }
        path.close();
    }

    private static void gear(Path path, float c, int teeth, float outer, float inner) {
        int n = teeth * 4;
        for (int i = 0; i < n; i++) {
            float r = (i % 4 < 2) ? outer : inner;
            double a = -Math.PI / 2 + i * 2 * Math.PI / n;
            float x = c + (float) (r * Math.cos(a)), y = c + (float) (r * Math.sin(a));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
    }

    // Round petals around a centre disc.
    private static void petals(Path path, float c, int count, float distance, float radius) {
        Path flower = new Path();
        flower.addCircle(c, c, distance, Path.Direction.CW);
        for (int i = 0; i < count; i++) {
            double a = -Math.PI / 2 + i * 2 * Math.PI / count;
            Path petal = new Path();
            petal.addCircle(c + (float) (distance * Math.cos(a)), c + (float) (distance * Math.sin(a)), radius, Path.Direction.CW);
            flower.op(petal, Path.Op.UNION);
        }
        path.addPath(flower);
    }
}
