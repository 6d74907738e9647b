package valrerio.packy.fruitssl6;

import android.content.Context;

/**
 * The game's shared state: the player's credits, the sound and vibration switches, the theme and
 * its nine symbols.
 */
public class Singletone {

    private static Singletone instance;
    private static int screenWidth, screenHeight;

    public int TotalCash = 100;
    public boolean isMute = false;
    public boolean isVibrant = true;
    /**
     * The theme. "fruits" keeps the fruit symbols; SlotMachineAdapter knows the others.
     */
    public String Subject = "fruits";
    /**
     * The nine symbol drawables of the theme, filled by SlotMachineAdapter.
     */
    public int[] items = new int[9];
    public String INTERSTITIAL_UNIT_ID;
    public Context contextForAppBrain;

    /**
     * Built on first call; every caller shares it, so changes outlive a screen and, in tests, a
     * test.
     */
    public static Singletone getClientInstance() {
        if (instance == null) {
            instance = new Singletone();
        }
        return instance;
    }

    /**
     * Keeps the raw display size.
     */
    public static void setScreenSizePanel(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Stores the player's new total, so that a screen opened again starts from it.
     */
    public void updateCash(int cash) {
        TotalCash = cash;
    }
}
