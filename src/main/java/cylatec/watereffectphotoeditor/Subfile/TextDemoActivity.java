/*
 * Text entry screen. Done trims the input; if anything is left, it draws the text into a new
 * bitmap in the static textBitmap and sets RESULT_OK. The screen then finishes in either case. The
 * result carries no data, so the caller has to read textBitmap.
 */
package cylatec.watereffectphotoeditor.Subfile;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import cylatec.watereffectphotoeditor.R;

/**
 * Asks for a text. Done draws it into textBitmap, which the editor puts on the photos as a
 * sticker; an empty text makes no sticker.
 */
public class TextDemoActivity extends AppCompatActivity {
    /**
     * An empty input does not overwrite this field, so it keeps the previous text's bitmap.
     */
    public static Bitmap textBitmap;

    public EditText textInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_demo);
        textInput = (EditText) findViewById(R.id.text_input);
        findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = textInput.getText().toString().trim();
                if (!text.isEmpty()) {
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    paint.setColor(Color.WHITE);
                    paint.setTextSize(48 * getResources().getDisplayMetrics().density);
                    paint.setShadowLayer(4, 2, 2, Color.BLACK);
                    Paint.FontMetrics metrics = paint.getFontMetrics();
                    int pad = 8;
                    // The size is the rounded-up text width, and the ascent-to-descent height,
                    // each plus 8 px of padding on both sides. For example, a width of 100.3,
                    // ascent -45 and descent 12 give a 117 x 73 bitmap.
                    textBitmap = Bitmap.createBitmap((int) Math.ceil(paint.measureText(text)) + 2 * pad,
                            (int) Math.ceil(metrics.descent - metrics.ascent) + 2 * pad, Bitmap.Config.ARGB_8888);
                    // Ascent is negative, so pad - ascent puts the baseline low enough for the
                    // glyph tops to sit at the top padding.
                    new Canvas(textBitmap).drawText(text, pad, pad - metrics.ascent, paint);
                    setResult(RESULT_OK);
                }
                finish();
            }
        });
    }
}
