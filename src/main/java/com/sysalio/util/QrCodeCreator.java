/*
 * Renders text as a QR code bitmap with ZXing. The text is encoded to a BitMatrix, each module is
 * written into an int pixel array, and the array is copied into an ARGB_8888 bitmap. The
 * five-argument variant also scales a logo to a square and paints it over the centre of the code.
 */
package com.sysalio.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码工。
 */
public class QrCodeCreator {

	/**
	 * 创建中间插入图片的二维码。
	 *
	 * @param contents
	 *            具体文字
	 * @param width
	 *            指定宽度
	 * @param height
	 *            指定高度
	 * @param bitmap
	 *            中间插入的二维码图片
	 * @param logoWidth
	 *            中间二维码的宽度
	 */
	public static Bitmap createQrCode(String contents, int width, int height,
			Bitmap bitmap, int logoWidth) throws WriterException {
		// For an odd logoWidth the logo loses a pixel: 81 gives logosize 40 and a logo 80 pixels
		// wide.
		int logosize = logoWidth / 2;
		Bitmap logo = Bitmap.createBitmap(bitmap);
		Matrix matrix2 = new Matrix();
		float scale = logosize * 2.0F;
		// Separate x and y factors stretch the logo to a square: a 200x100 logo with logoWidth 80
		// gets factors 0.4 and 0.8, giving about 80x80.
		float scaleWidth = scale / logo.getWidth();
		float scaleHeight = scale / logo.getHeight();
		matrix2.setScale(scaleWidth, scaleHeight);
		logo = Bitmap.createBitmap(logo, 0, 0, logo.getWidth(), logo.getHeight(),
				matrix2, false);
		MultiFormatWriter writer = new MultiFormatWriter();
		// 把输入的文本转为二维码
		BitMatrix matrix = writer.encode(contents, BarcodeFormat.QR_CODE,
				width, height);
		int widths = matrix.getWidth();
		int heights = matrix.getHeight();
		int halfW = widths / 2;
		int halfH = heights / 2;

		int[] pixels = new int[widths * heights];
		for (int y = 0; y < heights; y++) {
			for (int x = 0; x < widths; x++) {
				// 该位置用于存放图片信息
				// 记录图片每个像素信息
				if (x > halfW - logosize && x < halfW + logosize
						&& y > halfH - logosize && y < halfH + logosize) {
					// The bounds are strict, so with halfW 150 and logosize 40 only columns and
					// rows 111 to 189 are covered. The offsets map these to logo pixels 1 to 79,
					// and logo row and column 0 are never drawn.
					pixels[y * widths + x] = logo.getPixel(x - halfW + logosize,
							y - halfH + logosize);
				} else {
					if (matrix.get(x, y)) {
						pixels[y * widths + x] = 0xff000000;
					}
					else {
						// Pixels that are not modules get white with a low alpha of 0x0f, so they
						// are nearly transparent.
						pixels[y * widths + x] = 0x0fffffff;
					}
				}

			}
		}

		Bitmap bitmap_QRcode = Bitmap.createBitmap(widths, heights,
				Bitmap.Config.ARGB_8888);
		bitmap_QRcode.setPixels(pixels, 0, widths, 0, 0, widths, heights);

		return bitmap_QRcode;
	}
	 /** 
     * 生成黑白二维码 
     * @param url  二维码的内容
     * @param widthPix  二维码宽
     * @param heightPix  二维码高
     */  
    public static Bitmap createQrCode(String url, int widthPix, int heightPix)  
        throws WriterException {  
        //获取像素点
		Map<com.google.zxing.EncodeHintType, Object> hints = new EnumMap<>(
				com.google.zxing.EncodeHintType.class);
		// UTF-8 is set so non-ASCII text is encoded in that charset. A zero margin adds no quiet
		// zone around the code, unlike the logo variant, which passes no hints.
		hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(com.google.zxing.EncodeHintType.MARGIN, 0); //设置图片边距
        BitMatrix bitMatrix = new MultiFormatWriter().encode(url,
                BarcodeFormat.QR_CODE, widthPix, heightPix, hints);
  
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        // Array elements start at 0, so light modules that are never set stay fully transparent
        // rather than white.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (bitMatrix.get(x, y)) {
                    pixels[y * width + x] = 0xFF000000;
                }
            }
        }
        //生成二维码图片的格式
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
  
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;  
  
    }   
}
