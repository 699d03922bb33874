/*
 * Draws CODE_128 barcodes into bitmaps with ZXing. creatBarcode encodes the contents through
 * encodeAsBitmap. When the text is wanted too, it renders the same contents in an off-screen
 * TextView via creatCodeBitmap and stacks that strip under the bars with mixtureBitmap. The two
 * static fields set the format and a side margin shared by these steps. The class is abstract and
 * has only static methods, so it is used without an instance.
 */
package com.sysalio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

public abstract class BarcodeCreater {
    private static BarcodeFormat barcodeFormat = BarcodeFormat.CODE_128;
    /**
     * Pads both sides of the combined image and widens the text strip by the same amount. At 0 it
     * adds nothing.
     */
    private static int marginW = 0;


    /**
     * 生成条形码图片
     *
     * @param contents      需要生成的内容
     * @param desiredWidth  生成条形码的宽带
     * @param desiredHeight 生成条形码的高带
     * @param displayCode   是否在条形码下方显示内容
     */
    public static Bitmap creatBarcode(Context context, String contents, int desiredWidth, int desiredHeight, boolean displayCode) {
        Bitmap ruseltBitmap = null;
        // With displayCode, the bars sit on top and the text strip below, each desiredHeight tall.
        // For example, width 300 and height 100 give an image 200 pixels tall, as wide as the
        // larger of the trimmed bars and the 300-pixel strip.
        if (displayCode) {
            Bitmap barcodeBitmap = null;
            Bitmap codeBitmap = null;
            barcodeBitmap = encodeAsBitmap(contents, barcodeFormat, desiredWidth, desiredHeight);
            codeBitmap = creatCodeBitmap(contents, desiredWidth + marginW * 2, desiredHeight, context);
            // The text is drawn at y = desiredHeight, just below the bars. If either bitmap is
            // null, mixtureBitmap returns null and so does this method.
            ruseltBitmap = mixtureBitmap(barcodeBitmap, codeBitmap, new PointF(0, desiredHeight));
        } else {
            ruseltBitmap = encodeAsBitmap(contents, barcodeFormat, desiredWidth, desiredHeight);
        }
        return ruseltBitmap;
    }

    /**
     * 生成显示条形码的图片
     *
     * @param contents      条形码显示的内容
     * @param desiredWidth  图片的宽
     * @param desiredHeight 图片的高
     */
    protected static Bitmap creatCodeBitmap(String contents, int desiredWidth, int desiredHeight, Context context) {
        // The TextView is never attached to a window. Measuring with UNSPECIFIED lets the sizes
        // from setWidth and setHeight decide the measured size, and layout then gives the view
        // real bounds so the drawing cache can be built.
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tv.setLayoutParams(layoutParams);
        tv.setText(contents);
        tv.setHeight(desiredHeight);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setWidth(desiredWidth);
        tv.setDrawingCacheEnabled(true);
        tv.setTextColor(Color.BLACK);
        tv.measure(
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        tv.layout(0, 0, tv.getMeasuredWidth(),
                tv.getMeasuredHeight());
        tv.buildDrawingCache();
        return tv.getDrawingCache();
    }

    /**
     * 把需要生成的内容转化成Bitmap颜色矩阵
     *
     * @param contents      需要生成的内容
     * @param format        需要生成的格式
     * @param desiredWidth  生成前指定的宽
     * @param desiredHeight 生成前指定的高
     */
    protected static Bitmap encodeAsBitmap(String contents,
                                           BarcodeFormat format, int desiredWidth, int desiredHeight) {
        // WHITE has alpha 0, so the spaces between bars come out transparent and show whatever
        // lies behind the bitmap.
        final int WHITE = 0x00FFFFFF;
        final int BLACK = 0xFF000000;
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result = null;
        try {
            result = writer
                    .encode(contents, format, desiredWidth, desiredHeight, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // 左侧留白宽度：取最后一个含黑色像素的行中第一个黑色像素的位置
        int min= 0;
        for (int y = 0; y < desiredHeight; y++) {
            for (int x = 0; x < desiredWidth; x++) {
                if (result.get(x, y)) {
                    min=x;
                    break;
                }
            }
        }
        // The trimmed width assumes the right margin equals the left one. For example, a
        // 300-column matrix whose bars start at column 10 gives width 280, and x maps to column x
        // + 10, keeping columns 10 to 289.
        int width = result.getWidth()-2*min;
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x+min, y) ? BLACK : WHITE;
            }
        }
        // ARGB_8888 keeps the transparent WHITE and the opaque BLACK exactly as set.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 合并条形码图片与内容图片
     *
     * @param barcodeBitmap 条形码Bitmap
     * @param codeBitmap    内容Bitmap
     * @param mixPoint      内容Bitmap的绘制位置
     */
    protected static Bitmap mixtureBitmap(Bitmap barcodeBitmap,
                                          Bitmap codeBitmap, PointF mixPoint) {
        // Returns null if any input is null, and creatBarcode passes that null straight back to
        // its caller.
        if (barcodeBitmap == null || codeBitmap == null || mixPoint == null) {
            return null;
        }

        // For example, bars of 280×100 and text of 300×100 with marginW 0 give a 300×200 bitmap.
        // The bars are drawn at x = marginW and the text at mixPoint, and any area they leave
        // uncovered stays transparent.
        int width = Math.max(barcodeBitmap.getWidth(), codeBitmap.getWidth())
                + (marginW * 2);
        int height = barcodeBitmap.getHeight() + codeBitmap.getHeight();
        Bitmap newBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(barcodeBitmap, marginW, 0, null);
        canvas.drawBitmap(codeBitmap, mixPoint.x, mixPoint.y, null);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

}
