/*
 * Abstract ArgbColor subclass that carries one extra int; its float constructor clamps each
 * channel into 0–1 with clamp01 before scaling it to a byte.
 */
package app.color;

import app.graphics.ArgbColor;

public abstract class ClampedColor extends ArgbColor
{
    public static final int ZERO = 0;
    public final int value;

    public ClampedColor(int value)
    {
        super(0, 0, 0);
        this.value = value;
    }

    public ClampedColor(float red, float green, float blue, int value)
    {
        // Each channel becomes (int)(255·c + 0.5): 0.5 gives 128, and 1.7 clamps to 1 and gives
        // 255. Alpha is fixed at 255.
        super((int)(255F * clamp01(red) + 0.5D), (int)(255F * clamp01(green) + 0.5D), (int)(255F * clamp01(blue) + 0.5D), (int)(1.0F * 255F + 0.5D));
        this.value = value;
    }

    public static final float clamp01(float f)
    {
        if (f < 0.0F)
        {
            return 0.0F;
        } else
        {
            return f > 1.0F ? 1.0F : f;
        }
    }
}
