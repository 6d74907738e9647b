package valrerio.packy.fruitssl6;

/**
 * Screen density class and the payout tables. Rows: three of symbol 0, of symbol 1, of symbol 2;
 * three of any other symbol; a pair of symbol 3; any other pair; one symbol 3.
 */
public class Constants {

    public static int CURRENT_DENSITY = 0;
    /**
     * The payout row of the last scored spin.
     */
    public static int CURRENT_INDEX;

    /**
     * Bet 2 and bet 3 pay twice and three times bet 1: 50, 100, 150.
     */
    public static int[] COIN_CREDITS_BET1 = {50, 30, 20, 10, 5, 2, 1};
    public static int[] COIN_CREDITS_BET2 = {100, 60, 40, 20, 10, 4, 2};
    public static int[] COIN_CREDITS_BET3 = {150, 90, 60, 30, 15, 6, 3};
}
