/*
 * Builds the pay table dialog in code, with no layout resource: a vertical list holding a title
 * and then one line for each payout row. Each line pairs a strip of symbol images, or a word for a
 * row with no fixed symbol, with that row's three payouts from Constants. The symbols are read
 * from the items array of the shared Singletone, so they are the drawables of whatever theme
 * filled it. ROW_SYMBOL, ROW_COUNT and the three COIN_CREDITS arrays are all indexed by the same
 * row number, so they must keep the same row order.
 */
package valrerio.packy.fruitssl6;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay table: a line for each payout row, with what lines up and what it pays at bet 1, 2
 * and 3. Closes on Back or a touch outside.
 */
public class DialogCreditPoints extends Dialog {

    /**
     * The symbol each row shows and how many times. A row with no symbol shows a word instead.
     */
    private static final int[] ROW_SYMBOL = {0, 1, 2, -1, 3, -1, 3};
    /**
     * Read in step with ROW_SYMBOL. For example, row 4 shows symbol 3 twice for a pair of symbol
     * 3, and a count of 0 leaves only the word.
     */
    private static final int[] ROW_COUNT = {3, 3, 3, 0, 2, 0, 1};

    public DialogCreditPoints(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);

        Singletone s = Singletone.getClientInstance();
        float density = context.getResources().getDisplayMetrics().density;
        // The 32 dp symbol size converted to pixels; at density 2 this gives 64 px.
        int symbolSize = (int) (32 * density);
        int padding = (int) (16 * density);

        LinearLayout table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        table.setPadding(padding, padding, padding, padding);
        table.addView(lightText(context, context.getString(R.string.pay_table)));

        // Runs once for each entry of ROW_SYMBOL, seven times, and indexes each COIN_CREDITS array
        // with the same row, so those arrays need at least seven entries.
        for (int row = 0; row < ROW_SYMBOL.length; row++) {
            LinearLayout symbols = new LinearLayout(context);
            symbols.setGravity(Gravity.CENTER_VERTICAL);
            if (ROW_SYMBOL[row] < 0) {
                // Only rows 3 and 5 have no symbol: row 3 gets the any_three word and row 5 gets
                // any_pair.
                symbols.addView(lightText(context, context.getString(row == 3 ? R.string.any_three : R.string.any_pair)));
            }
            for (int i = 0; i < ROW_COUNT[row]; i++) {
                ImageView symbol = new ImageView(context);
                // ROW_SYMBOL is -1 only on rows whose count is 0, so this loop never indexes items
                // with -1.
                symbol.setImageResource(s.items[ROW_SYMBOL[row]]);
                symbols.addView(symbol, symbolSize, symbolSize);
            }

            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER_VERTICAL);
            // The strip is always three symbols wide, so the payout text starts at the same place
            // whether a row shows one, two or three symbols.
            line.addView(symbols, 3 * symbolSize, symbolSize);
            line.addView(lightText(context, Constants.COIN_CREDITS_BET1[row] + "    "
                    + Constants.COIN_CREDITS_BET2[row] + "    " + Constants.COIN_CREDITS_BET3[row]));
            table.addView(line);
        }
        setContentView(table);
    }

    private static TextView lightText(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // This padding is in raw pixels and is not scaled by density.
        view.setPadding(8, 4, 8, 4);
        return view;
    }
}
