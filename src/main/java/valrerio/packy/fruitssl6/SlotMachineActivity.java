/*
 * Runs a three-wheel picture slot game. Each spin scrolls all three wheels, and when they stop the
 * positions are scored against payout tables chosen by the bet. The credit total is then adjusted
 * and handed to the Singletone instance, and a win is shown with a message, sound and vibration.
 * The bet steps between 1 and 3 through the plus and minus handlers. An inner adapter gives each
 * wheel nine pictures, chosen by the shared subject and scaled to a size taken from screen
 * density, so getScreenResolution must run before the wheels are built. The activity also places a
 * banner ad under the game and sets up an interstitial that shows as soon as it loads.
 */
package valrerio.packy.fruitssl6;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appbrain.AppBrain;
import com.appbrain.AppBrainBanner;
import com.appbrain.BannerListener;
import com.enovate.slotmachinedemo.wheel.widget.OnWheelChangedListener;
import com.enovate.slotmachinedemo.wheel.widget.OnWheelScrollListener;
import com.enovate.slotmachinedemo.wheel.widget.WheelView;
import com.enovate.slotmachinedemo.wheel.widget.adapters.AbstractWheelAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SlotMachineActivity extends Activity {

    /**
     * Shared instance from Singletone.getClientInstance(). Its TotalCash seeds the credits, its
     * isMute and isVibrant flags gate sound and vibration, and its Subject picks the picture set
     * and the win text colour.
     */
    Singletone s = Singletone.getClientInstance();
    /**
     * These counters are static, so they outlive any one instance of the activity. onCreate and
     * initializeValues overwrite them, and the -1 start value is replaced by s.TotalCash before
     * anything displays it.
     */
    public static int creditPoints = -1;
    public static int bets = 1;
    public static int paidPoints = 0;
    public static int games = 0;
    /**
     * Default pixel size, used until getScreenResolution writes the default display's real width
     * and height.
     */
    public static int width = 480, height = 800;

    private TextView text;
    Animation textWinAnimation;
    /**
     * isUpdated keeps updateStatus from settling one spin more than once: it is cleared when a
     * wheel starts scrolling and set once the result is shown. isFound is written by
     * getCreditPoint and read right after by updateStatus to pick the win or loss display.
     */
    public boolean isUpdated = false;
    public boolean isFound = false;


    /**
     * The shuffle player is recreated on every spin, and the win and plus/minus players on every
     * play, so each field holds the latest player. onDestroy releases whatever each field holds at
     * that point.
     */
    MediaPlayer mPlayerScroll, mPlayerScrollStop, mPlayerWin, mPlayerPlusMins;


    private Button btnBgCreditPoints, btnBgBets, btnBgPaid, btnBgGames, btn_bet, btn_betminus;

    private Button mix;

    /**
     * Size every wheel picture is scaled to. getScreenResolution replaces it from the screen
     * density, and 258 stays only when the density matches none of its cases.
     */
    int IMAGE_WIDTH = 258, IMAGE_HEIGHT = 258;

    private AdView adView;
    LinearLayout ln1;
    private InterstitialAd interstitialAd;
    private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
    private static final String INTERSTITIAL_UNIT_ID = "YOUR_INTERSTITIAL_UNIT_ID";
    boolean interstitialedAlreadyShowed = false;
    /**
     * Created on the main thread in this activity; used to reveal the game layout after a delay.
     */
    Handler handler = new Handler();
    FrameLayout container;
    Vibrator vib;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        Display display = getWindowManager().getDefaultDisplay();

        int mScreenWidth = display.getWidth();
        int mScreenHeight = display.getHeight();
        // Passes the raw display size to Singletone before any layout is set.
        Singletone.setScreenSizePanel(mScreenWidth, mScreenHeight);

        // Prepare the interstitial ad.
        interstitialAd = new InterstitialAd(this);
        // Set the interstitial ad's ad unit ID.
        interstitialAd.setAdUnitId(INTERSTITIAL_UNIT_ID);
        // Set an AdListener for the interstitial ad.
        interstitialAd.setAdListener(new AdListener() {
            // Fires whenever a load started by loadInterstitial completes, and shows the ad at
            // once.
            @Override
            public void onAdLoaded() {
                // Show the ad as soon as it is loaded
                interstitialAd.show();
            }
        });


        // Gives the shared instance the interstitial unit id and this activity as a context, then
        // shows the banner library's interstitial on entry.
        s.INTERSTITIAL_UNIT_ID = INTERSTITIAL_UNIT_ID;
        s.contextForAppBrain = this;
        AppBrain.getAds().showInterstitial(this);

        // The layout must be set before any findViewById call below, including the one in the
        // adapter constructor that sets the subject background.
        setContentView(R.layout.slot_machine_layout);
        ln1 = findViewById(R.id.linearLayout);
        ln1.setVisibility(View.GONE);
        // The main layout starts hidden and is made visible 3000 ms later through the handler.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ln1.setVisibility(View.VISIBLE);
            }
        }, 3000);


        btnBgCreditPoints = findViewById(R.id.btnBgCreditPoints);
        // Credits start from the shared TotalCash value and are shown at once.
        creditPoints = s.TotalCash;
        btnBgCreditPoints.setText(creditPoints + "");

        btnBgBets = findViewById(R.id.btnBgBets);
        btnBgPaid = findViewById(R.id.btnBgPaid);
        btnBgGames = findViewById(R.id.btnBgGames);
        btn_bet = findViewById(R.id.btn_bet);
        btn_betminus = findViewById(R.id.btn_betminus);
        text = findViewById(R.id.pwd_status);
        // Must run before initWheel, because the adapter scales its pictures and sizes its item
        // rows from IMAGE_WIDTH and IMAGE_HEIGHT, which this call sets.
        getScreenResolution(getApplicationContext());

        // One font from assets is used for the four counters and a second one for the win message.
        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/digital_7.ttf");
        Typeface tftextAnim = Typeface.createFromAsset(getAssets(),
                "fonts/carterone.ttf");
        btnBgCreditPoints.setTypeface(tf);
        btnBgBets.setTypeface(tf);
        btnBgPaid.setTypeface(tf);
        btnBgGames.setTypeface(tf);
        text.setTypeface(tftextAnim);


        // Loaded once and replayed on each win message.
        textWinAnimation = AnimationUtils.loadAnimation(this, R.anim.textwin_animation);


        // set up the wheels
        initWheel(R.id.slot_1);
        // Each wheel gets its own adapter, but all three share the same change and scroll
        // listeners. The flags those listeners use therefore cover the three wheels together.
        initWheel(R.id.slot_2);
        initWheel(R.id.slot_3);

        // The stop-sound player is created once and reused for every stop, while the shuffle
        // player is replaced on each spin.
        mPlayerScroll = MediaPlayer.create(SlotMachineActivity.this, R.raw.shuffle);
        mPlayerScrollStop = MediaPlayer.create(SlotMachineActivity.this, R.raw.slotstoped);

        // set mixing button listener
        mix = findViewById(R.id.btn_mix);
        // A spin scrolls all three wheels, adds one to the game counter, and clears the paid
        // amount and the status text. Scoring happens later, when scrolling finishes.
        mix.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                mixWheel(R.id.slot_1);
                mixWheel(R.id.slot_2);
                mixWheel(R.id.slot_3);

                games++;
                btnBgGames.setText(games + "");
                btnBgPaid.setText("0");
                text.setText("");

                try {
                    if (!s.isMute) {
                        // The previous player is released and replaced by a fresh one, so each spin
                        // plays the shuffle sound from the start.
                        mPlayerScroll.release();
                        mPlayerScroll = MediaPlayer.create(SlotMachineActivity.this, R.raw.shuffle);
                        mPlayerScroll.start();
                    }
                } catch (Exception e) {

                }


            }
        });


        // Resets the counters, bets included, to their start values, because the static fields may
        // hold values from an earlier instance. updateBets then shows the bet of 1.
        initializeValues();
        updateBets();

        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);

        LinearLayout layout = findViewById(R.id.adLayout);
        container = new FrameLayout(this);

        // The ad container spans the screen width and 12% of its height, using integer division.
        // For example, an 800-pixel-tall screen gives 800*12/100 = 96 pixels and a 1920-pixel one
        // gives 230.
        layout.addView(container, mScreenWidth, mScreenHeight * 12 / 100);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(AD_UNIT_ID)
                .build();


        loadAd();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Clears the container first, so calling this again replaces the banner rather than stacking a
     * second one. It then adds a styled banner and asks it to load an ad.
     */
    private void loadAd() {
        container.removeAllViews();
        AppBrainBanner banner = new AppBrainBanner(this);
        banner.setBannerListener(new BannerListener() {

            @Override
            public void onAdRequestDone(boolean arg0) {

            }

            @Override
            public void onClick() {

            }
        });

        // Customize GUI elements
        banner.setTitleIndex(0);
        banner.setButtonTextIndex(2);
        banner.setDesign(2);
        banner.setColors(1);

        // Load an ad
        container.addView(banner);
        banner.requestAd();
    }

    /**
     * Builds a request that marks the emulator and this device's ANDROID_ID as test devices, then
     * starts loading. The listener set in onCreate shows the ad once it has loaded.
     */
    public void loadInterstitial() {
        String deviceID = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice(deviceID)
                .build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Stores the display's pixel size in the static width and height. It maps densityDpi to
     * Constants.CURRENT_DENSITY (low 1, medium 2, high 3, extra-high 4) and then picks the picture
     * size from that value.
     */
    private void getScreenResolution(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        width = metrics.widthPixels;
        height = metrics.heightPixels;


        // A density outside these four leaves Constants.CURRENT_DENSITY at whatever value it
        // already held.
        switch (this.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                Constants.CURRENT_DENSITY = 1;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                Constants.CURRENT_DENSITY = 2;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                Constants.CURRENT_DENSITY = 3;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                Constants.CURRENT_DENSITY = 4;
                break;
        }


        // Example: a high-density 540x960 screen first gets 98 and the size check below then
        // raises it to 125, while a high-density 720x1280 screen keeps 98. An unmatched density
        // keeps the 258 default.
        if (Constants.CURRENT_DENSITY == 1) {
            IMAGE_WIDTH = 42;
            IMAGE_HEIGHT = 42;
        } else if (Constants.CURRENT_DENSITY == 2) {
            IMAGE_WIDTH = 60;
            IMAGE_HEIGHT = 60;
        } else if (Constants.CURRENT_DENSITY == 3) {

            IMAGE_WIDTH = 98;
            IMAGE_HEIGHT = 98;

            if (width == 540 || width == 640) {
                if (height == 960) {
                    IMAGE_WIDTH = 125;
                    IMAGE_HEIGHT = 125;
                }
            }

        } else if (Constants.CURRENT_DENSITY == 4) {
            IMAGE_WIDTH = 205;

            IMAGE_HEIGHT = 205;
        }
        Log.e("Screen resolution", "screen width x height: " + width + "x" + height + " Current Density " + Constants.CURRENT_DENSITY);
    }

    /**
     * Initializes default values
     */
    public void initializeValues() {
        creditPoints = s.TotalCash;
        bets = 1;
        paidPoints = 0;
        games = 0;
        isUpdated = false;
        isFound = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases each player that exists. mPlayerWin and mPlayerPlusMins stay null until their
        // first sound, which is why each entry is checked for null.
        for (MediaPlayer player : new MediaPlayer[]{mPlayerScroll, mPlayerScrollStop, mPlayerWin, mPlayerPlusMins}) {
            if (player != null) player.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity directly, and returning true stops the key from being handled
        // further.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;

        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * Steps the bet up and wraps: 1 to 2, 2 to 3, 3 back to 1. A bet of 0 or below is left
     * unchanged.
     */
    public void onClickBet(View V) {
        if (bets == 3) {
            bets = 1;
        } else if (bets > 0) bets = bets + 1;

        playPlusMinusSound();
        updateBets();

    }


    /**
     * Steps the bet down and wraps: 3 to 2, 2 to 1, and 1 to 0, which is then turned into 3. A bet
     * of 0 also becomes 3, and a negative bet is left unchanged.
     */
    public void onClickBetMinus(View V) {
        if (bets == 0) bets = 3;
        else if (bets > 0) {
            bets = bets - 1;
            if (bets == 0) bets = 3;
        }

        playPlusMinusSound();
        updateBets();

    }

    /*
     * Credit points information dialog
     */
    public void onClickInfo(View V) {

        // custom dialog
        final DialogCreditPoints myDialog = new DialogCreditPoints(SlotMachineActivity.this);

        // Shows the credit points dialog and then gives its window a translucent black background.
        myDialog.show();
        myDialog.getWindow().setBackgroundDrawableResource(R.color.translucent_black);
    }


    public void updateBets() {
        btnBgBets.setText(bets + "");

    }


    /**
     * A new player is created for each press when sound is on, and the previous press's player is
     * released. Any failure to create or start it is ignored.
     */
    public void playPlusMinusSound() {
        if (!s.isMute) {
            try {
                if (mPlayerPlusMins != null) mPlayerPlusMins.release();
                mPlayerPlusMins = MediaPlayer.create(SlotMachineActivity.this, R.raw.plusorminus);
                mPlayerPlusMins.start();
            } catch (Exception e) {

            }

        }

    }


    /*
     * Win sound when wheels are stopped.
     */
    public void playWinSound() {
        // Follows the pattern of playPlusMinusSound: the previous win player is released and a new
        // one is made, so each win plays the sound from the start. Failures are ignored.
        if (!s.isMute) {
            try {
                if (mPlayerWin != null) mPlayerWin.release();
                mPlayerWin = MediaPlayer.create(SlotMachineActivity.this, R.raw.win);
                mPlayerWin.start();
            } catch (Exception e) {

            }

        }
    }

    /*
     * Sound when wheel stops
     */
    public void playStopSound() {
        // Reuses the single stop player created in onCreate instead of making a new one, and
        // ignores any failure to start it.
        if (!s.isMute) {
            try {
                mPlayerScrollStop.start();
            } catch (Exception e) {

            }

        }


    }


    /**
     * Updates status
     */
    private void updateStatus() {

        int points = bets;
        // Slot 1's item is the reference that getCreditPoint compares the other two wheels
        // against.
        int index = getWheel(R.id.slot_1).getCurrentItem();

        // Runs once per spin. isUpdated is cleared when any wheel starts scrolling and set at the
        // end of this block.
        if (isUpdated == false) {


            // getCreditPoint must run before the credit text is set and before isFound is read. It
            // adjusts creditPoints, sets isFound, and returns the amount won, or 0 on a loss.
            int cp = getCreditPoint(index);
            btnBgCreditPoints.setText(creditPoints + "");

            if (isFound) {
                playWinSound();
                btnBgPaid.setText(cp + "");

                String stringsGood[] = {
                        "Congratulation!",
                        "Great!",
                        "Very Good!",
                        "Yesss!",
                        "Perfect!",
                        "You are the best!",
                        "Cooool!",
                        "Very nice!"};


                // With eight messages, nextInt(max - min + 1) + min is nextInt(8) + 0, which gives
                // 0 to 7, so every message can be picked.
                int max = stringsGood.length - 1;
                int min = 0;
                Random r = new Random();
                int x = r.nextInt(max - min + 1) + min;
                text.setText(stringsGood[x]);


                // Vibrates for 200 ms only when the shared setting allows it; any failure is
                // ignored.
                try {
                    if (s.isVibrant) {
                        vib.vibrate(200);
                    }
                } catch (Exception e) {

                }

                // For these subjects the message is drawn in red. For any other subject the text
                // keeps its current colour.
                if (s.Subject.equals("school"))
                    text.setTextColor(Color.RED);
                if (s.Subject.equals("transport"))
                    text.setTextColor(Color.RED);
                if (s.Subject.equals("kitchen"))
                    text.setTextColor(Color.RED);
                if (s.Subject.equals("sea"))
                    text.setTextColor(Color.RED);
                if (s.Subject.equals("clothes"))
                    text.setTextColor(Color.RED);
                if (s.Subject.equals("game"))
                    text.setTextColor(Color.RED);
                if (s.Subject.equals("nature"))
                    text.setTextColor(Color.RED);
                if (s.Subject.equals("tools"))
                    text.setTextColor(Color.RED);
                if (s.Subject.equals("tech"))
                    text.setTextColor(Color.RED);

                text.startAnimation(textWinAnimation);
            } else {
                // On a loss the paid field shows 0 and the message is cleared.
                btnBgPaid.setText("0");
                text.setText("");
            }

            isUpdated = true;
        }


    }


    /******************************** image wheel functions *********************************/


    /**
     * Wheel scrolled flag
     */
    private boolean wheelScrolled = false;

    /**
     * Wheel scrolled listener
     */
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        // Any wheel that starts scrolling marks a spin in progress and reopens scoring by clearing
        // isUpdated. It also disables the spin and bet buttons, so the bet cannot change while the
        // wheels move.
        public void onScrollingStarted(WheelView wheel) {
            wheelScrolled = true;
            isUpdated = false;
            mix.setEnabled(false);
            btn_bet.setEnabled(false);
            btn_betminus.setEnabled(false);


        }

        // Called for each wheel as it stops. It re-enables the buttons and plays the stop sound,
        // then calls updateStatus. The isUpdated guard means only the first call after a spin
        // scores it.
        public void onScrollingFinished(WheelView wheel) {


            wheelScrolled = false;
            mix.setEnabled(true);
            btn_bet.setEnabled(true);
            btn_betminus.setEnabled(true);

            if (!s.isMute) {
                try {
                    // Stops the shuffle sound before the stop sound plays.
                    mPlayerScroll.stop();
                    playStopSound();
                    mPlayerScrollStop.start();
                } catch (Exception e) {

                }

            }

            updateStatus();
        }
    };

    /**
     * Wheel changed listener
     */
    private OnWheelChangedListener changedListener = new OnWheelChangedListener() {
        // Scores item changes that happen while no scroll is in progress. During a spin
        // wheelScrolled is true, so the change is ignored and scoring is left to
        // onScrollingFinished.
        public void onChanged(WheelView wheel, int oldValue, int newValue) {

            if (!wheelScrolled) {
                updateStatus();
            }
        }
    };

    /**
     * Initializes wheel
     *
     * @param id the wheel widget Id
     */
    private void initWheel(int id) {
        // Gives the wheel its own adapter, a random starting item, both shared listeners and
        // cyclic scrolling, and then disables the wheel. The starting item is set before the
        // change listener is added, so it does not trigger scoring.
        WheelView wheel = getWheel(id);
        wheel.setViewAdapter(new SlotMachineAdapter(this));
        wheel.setCurrentItem((int) (Math.random() * 10));

        wheel.addChangingListener(changedListener);
        wheel.addScrollingListener(scrolledListener);
        wheel.setCyclic(true);
        wheel.setEnabled(false);

    }


    /**
     * Returns wheel by Id
     *
     * @param id the wheel Id
     * @return the wheel with passed Id
     */
    private WheelView getWheel(int id) {
        return findViewById(id);
    }


    /**
     * Test all wheels for same value
     */
    private boolean test() {

        // Returns true only when slots 2 and 3 both show slot 1's item.
        boolean r = false;

        int index = getWheel(R.id.slot_1).getCurrentItem();
        Log.e("test", "test current index slot 1: " + index);
        Log.e("test", "test credit point : " + getCreditPoint(index));

        if (testWheelValue(R.id.slot_2, index) && testWheelValue(R.id.slot_3, index))
            r = true;

        return r;
    }

    /**
     * Scores the stopped wheels against slot 1's item index and marks the matching wheels with
     * setWin. It stores the payout row in Constants.CURRENT_INDEX and reads the amount for the
     * current bet through getBetValue. Rows are: the item's own index for three of item 0, 1 or 2;
     * row 3 for three of item 3 or higher; 4 for a pair of item 3; 5 for any other pair; and 6 for
     * a single item 3.
     */
    public int getCreditPoint(int index) {
        int creditpoints = 0;

        // Cleared first, so a branch that finds nothing reports a loss.
        isFound = false;


        // Read once for the rules that compare slots 2 and 3 with each other or look for item 3 on
        // them.
        int index_2 = getWheel(R.id.slot_2).getCurrentItem();
        int index_3 = getWheel(R.id.slot_3).getCurrentItem();

        // Slot 1 shows item 0, 1 or 2, so three alike pay that item's own row.
        if (index == 0 || index == 1 || index == 2) {

            if (testWheelValue(R.id.slot_2, index) && testWheelValue(R.id.slot_3, index)) {
                getWheel(R.id.slot_1).setWin(true);
                getWheel(R.id.slot_2).setWin(true);
                getWheel(R.id.slot_3).setWin(true);

                Constants.CURRENT_INDEX = index;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 3 are same");
                isFound = true;
            } else if (testWheelValue(R.id.slot_2, index)) {
                getWheel(R.id.slot_1).setWin(true);
                getWheel(R.id.slot_2).setWin(true);

                Constants.CURRENT_INDEX = 5;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 2 same other 1");
                isFound = true;
            } else if (testWheelValue(R.id.slot_3, index)) {
                getWheel(R.id.slot_1).setWin(true);
                getWheel(R.id.slot_3).setWin(true);

                Constants.CURRENT_INDEX = 5;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 2 same other 1");
                isFound = true;
            } else if (testWheelValue(R.id.slot_3, index_2)) {
                // Slots 2 and 3 match each other but not slot 1. A pair of item 3 pays row 4 and
                // any other pair pays row 5; for example 0, 3, 3 gives row 4.
                getWheel(R.id.slot_2).setWin(true);
                getWheel(R.id.slot_3).setWin(true);

                if (index_2 == 3) {
                    Constants.CURRENT_INDEX = 4;
                } else {
                    Constants.CURRENT_INDEX = 5;
                }
                creditpoints = getBetValue(Constants.CURRENT_INDEX);

                Log.e("test", "test matched condition: 2 same other 1");
                isFound = true;
            } else if (index_2 == 3) {
                // A lone item 3 on slot 2 or slot 3 is tested only after every pair rule, so a
                // pair takes precedence. For example 1, 3, 6 gives row 6.
                getWheel(R.id.slot_2).setWin(true);
                Constants.CURRENT_INDEX = 6;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 1 papaya 2 any");
                isFound = true;

            } else if (index_3 == 3) {
                getWheel(R.id.slot_3).setWin(true);

                Constants.CURRENT_INDEX = 6;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 1 papaya 2 any");
                isFound = true;


            } else {
                isFound = false;
            }


        } else if (index != 3) {
            // Slot 1 shows an item other than 0 to 3. Here three alike pay row 3 whatever the
            // item, and the remaining rules are the same as in the branch above; for example 5, 5,
            // 7 gives row 5.
            if (testWheelValue(R.id.slot_2, index) && testWheelValue(R.id.slot_3, index)) {
                getWheel(R.id.slot_1).setWin(true);
                getWheel(R.id.slot_2).setWin(true);
                getWheel(R.id.slot_3).setWin(true);

                Constants.CURRENT_INDEX = 3;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: other 3 are same");
                isFound = true;
            } else if (testWheelValue(R.id.slot_2, index)) {
                getWheel(R.id.slot_1).setWin(true);
                getWheel(R.id.slot_2).setWin(true);

                Constants.CURRENT_INDEX = 5;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 2 same other 1");
                isFound = true;
            } else if (testWheelValue(R.id.slot_3, index)) {
                getWheel(R.id.slot_1).setWin(true);
                getWheel(R.id.slot_3).setWin(true);

                Constants.CURRENT_INDEX = 5;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 2 same other 1");
                isFound = true;
            } else if (testWheelValue(R.id.slot_3, index_2)) {
                getWheel(R.id.slot_2).setWin(true);
                getWheel(R.id.slot_3).setWin(true);

                if (index_2 == 3) {
                    Constants.CURRENT_INDEX = 4;
                } else {
                    Constants.CURRENT_INDEX = 5;
                }
                creditpoints = getBetValue(Constants.CURRENT_INDEX);

                Log.e("test", "test matched condition: 2 same other 1");
                isFound = true;
            } else if (index_2 == 3) {
                getWheel(R.id.slot_2).setWin(true);

                Constants.CURRENT_INDEX = 6;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 1 papaya 2 any");
                isFound = true;
            } else if (index_3 == 3) {
                getWheel(R.id.slot_3).setWin(true);

                Constants.CURRENT_INDEX = 6;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 1 papaya 2 any");
                isFound = true;
            } else {
                isFound = false;
            }
        } else if (index == 3) // Papaya case
        {
            // Slot 1 shows item 3, and every combination here pays. Examples: 3, 3, 5 gives row 4;
            // 3, 5, 7 gives row 6; 3, 3, 3 gives row 3; 3, 5, 3 gives row 4; 3, 5, 5 gives row 5.
            if (testWheelValue(R.id.slot_2, index) && !testWheelValue(R.id.slot_3, index)) {
                getWheel(R.id.slot_1).setWin(true);
                getWheel(R.id.slot_2).setWin(true);

                Constants.CURRENT_INDEX = 4;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 2 papaya other 1");
                isFound = true;
            } else if (!testWheelValue(R.id.slot_2, index) && !testWheelValue(R.id.slot_3, index) && !testWheelValue(R.id.slot_3, index_2)) {
                getWheel(R.id.slot_1).setWin(true);

                Constants.CURRENT_INDEX = 6;
                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 1 papaya 2 any");
                isFound = true;
            } else if (testWheelValue(R.id.slot_2, index) && testWheelValue(R.id.slot_3, index)) {
                Constants.CURRENT_INDEX = index;


                getWheel(R.id.slot_1).setWin(true);
                getWheel(R.id.slot_2).setWin(true);
                getWheel(R.id.slot_3).setWin(true);

                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: other 3 are same");
                isFound = true;
            } else if (!testWheelValue(R.id.slot_2, index) && testWheelValue(R.id.slot_3, index)) {
                Constants.CURRENT_INDEX = 4;

                getWheel(R.id.slot_1).setWin(true);
                getWheel(R.id.slot_3).setWin(true);

                creditpoints = getBetValue(Constants.CURRENT_INDEX);
                Log.e("test", "test matched condition: 2 same other 1");
                isFound = true;
            } else if (testWheelValue(R.id.slot_3, index_2)) {
                getWheel(R.id.slot_2).setWin(true);
                getWheel(R.id.slot_3).setWin(true);

                if (index_2 == 3) {
                    Constants.CURRENT_INDEX = 4;
                } else {
                    Constants.CURRENT_INDEX = 5;
                }
                creditpoints = getBetValue(Constants.CURRENT_INDEX);

                Log.e("test", "test matched condition: 2 same other 1");
                isFound = true;
            }
        } else if (index == 3 && !testWheelValue(R.id.slot_2, index) && !testWheelValue(R.id.slot_3, index) && !testWheelValue(R.id.slot_3, index_2)) {
            getWheel(R.id.slot_1).setWin(true);

            Constants.CURRENT_INDEX = 6;
            creditpoints = getBetValue(Constants.CURRENT_INDEX);
            Log.e("test", "test matched condition: 1 papaya 2 any");
            isFound = true;
        } else if (index_2 == 3) {
            getWheel(R.id.slot_2).setWin(true);

            Constants.CURRENT_INDEX = 6;
            creditpoints = getBetValue(Constants.CURRENT_INDEX);
            Log.e("test", "test matched condition: 1 papaya 2 any");
            isFound = true;
        } else if (index_3 == 3) {
            getWheel(R.id.slot_3).setWin(true);

            Constants.CURRENT_INDEX = 6;
            creditpoints = getBetValue(Constants.CURRENT_INDEX);
            Log.e("test", "test matched condition: 1 papaya 2 any");
            isFound = true;
        } else {

            isFound = false;

        }


        // Worked numbers: with 100 credits, bet 2 and a pair on row 5, creditPoints becomes 100
        // plus COIN_CREDITS_BET2[5]. With no match it becomes 100 - 2 = 98. In both cases the new
        // total is handed to s.updateCash.
        if (isFound == true) {
            creditPoints = creditPoints + creditpoints;
            s.updateCash(creditPoints);
        } else {
            creditPoints = creditPoints - bets;
            s.updateCash(creditPoints);
        }

        Log.e("test", "test matched index : " + Constants.CURRENT_INDEX);
        return creditpoints;
    }

    /**
     * Reads the payout for a row from the table the current bet selects: bet 1, 2 or 3 picks
     * COIN_CREDITS_BET1, BET2 or BET3. Any other bet returns 0. Rows come from getCreditPoint and
     * range from 0 to 6.
     */
    public int getBetValue(int index) {
        int betval = 0;
        switch (bets) {
            case 1:

                betval = Constants.COIN_CREDITS_BET1[index];
                break;
            case 2:

                betval = Constants.COIN_CREDITS_BET2[index];
                break;
            case 3:

                betval = Constants.COIN_CREDITS_BET3[index];
                break;
        }

        return betval;
    }

    /**
     * Tests wheel value
     *
     * @param id    the wheel Id
     * @param value the value to test
     * @return true if wheel value is equal to passed value
     */
    private boolean testWheelValue(int id, int value) {
        return getWheel(id).getCurrentItem() == value;
    }


    /**
     * Mixes wheel
     *
     * @param id the wheel Id
     */
    private void mixWheel(int id) {
        // Clears the win mark left by the previous spin before scrolling. The distance passed is
        // -350 plus 0 to 49, so it varies from -350 to -301 for each wheel, and 3000 is passed as
        // the time argument.
        WheelView wheel = getWheel(id);
        wheel.setWin(false);
        wheel.scroll(-350 + (int) (Math.random() * 50), 3000);
    }

    /**
     * Slot machine adapter
     */
    private class SlotMachineAdapter extends AbstractWheelAdapter {
        // Slot machine symbols
        private final int items[] = new int[]{
                R.drawable.zz_fruits_raspberry,
                R.drawable.zz_fruits_orange,
                R.drawable.zz_fruits_apple,
                R.drawable.zz_fruits_cherry,
                R.drawable.zz_fruits_banana,
                R.drawable.zz_fruits_pear,
                R.drawable.zz_fruits_pineapple,
                R.drawable.zz_fruits_strawberry,
                R.drawable.zz_fruits_grapes
        };

        /**
         * Built when the adapter is created, so it captures IMAGE_HEIGHT as getScreenResolution
         * left it at that moment. Every item view gets the full parent width and that height.
         */
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, IMAGE_HEIGHT);


        private Context context;
        // Cached images
        private List<SoftReference<Bitmap>> images;

        /**
         * Constructor
         */
        public SlotMachineAdapter(Context context) {
            // Looks up the main layout to put the subject's background on it. When s.Subject
            // matches none of the names below, the fruit pictures stay and the background is left
            // as it is. s.Subject must not be null, or the first equals call throws.
            LinearLayout ln = findViewById(R.id.linearLayout);

            if (s.Subject.equals("school")) {
                ln.setBackgroundResource(R.drawable.bgschool);

                items[0] = R.drawable.zz_school_a;
                items[1] = R.drawable.zz_school_b;
                items[2] = R.drawable.zz_school_c;
                items[3] = R.drawable.zz_school_d;
                items[4] = R.drawable.zz_school_e;
                items[5] = R.drawable.zz_school_f;
                items[6] = R.drawable.zz_school_g;
                items[7] = R.drawable.zz_school_h;
                items[8] = R.drawable.zz_school_i;
            }

            if (s.Subject.equals("transport")) {
                ln.setBackgroundResource(R.drawable.bgtransport);
                items[0] = R.drawable.zz_transport_a;
                items[1] = R.drawable.zz_transport_b;
                items[2] = R.drawable.zz_transport_c;
                items[3] = R.drawable.zz_transport_d;
                items[4] = R.drawable.zz_transport_e;
                items[5] = R.drawable.zz_transport_f;
                items[6] = R.drawable.zz_transport_g;
                items[7] = R.drawable.zz_transport_h;
                items[8] = R.drawable.zz_transport_i;
            }
            if (s.Subject.equals("animals")) {
                ln.setBackgroundResource(R.drawable.bganimals);
                items[0] = R.drawable.zz_animals_cat;
                items[1] = R.drawable.zz_animals_goat;
                items[2] = R.drawable.zz_animals_rooster;
                items[3] = R.drawable.zz_animals_tuki_xxl;
                items[4] = R.drawable.zz_animals_frog;
                items[5] = R.drawable.zz_animals_squirel_xxl;
                items[6] = R.drawable.zz_animals_peacock;
                items[7] = R.drawable.zz_animals_lion_small;
                items[8] = R.drawable.zz_animals_turtle;
            }
            if (s.Subject.equals("kitchen")) {
                ln.setBackgroundResource(R.drawable.bgkitchen);
                items[0] = R.drawable.zz_kitchen_aa;
                items[1] = R.drawable.zz_kitchen_cup;
                items[2] = R.drawable.zz_kitchen_jar;
                items[3] = R.drawable.zz_kitchen_kearar;
                items[4] = R.drawable.zz_kitchen_kfafa;
                items[5] = R.drawable.zz_kitchen_kumkum;
                items[6] = R.drawable.zz_kitchen_pan;
                items[7] = R.drawable.zz_kitchen_salt;
                items[8] = R.drawable.zz_kitchen_toster;
            }
            if (s.Subject.equals("nature")) {
                ln.setBackgroundResource(R.drawable.bgnature);
                items[0] = R.drawable.zz_nature_atziz;
                items[1] = R.drawable.zz_nature_mushroom;
                items[2] = R.drawable.zz_nature_sun;
                items[3] = R.drawable.zz_nature_cac2;
                items[4] = R.drawable.zz_nature_clouds;
                items[5] = R.drawable.zz_nature_moon;
                items[6] = R.drawable.zz_nature_umbrela;
                items[7] = R.drawable.zz_nature_wave;
                items[8] = R.drawable.zz_nature_buba;
            }
            if (s.Subject.equals("sport")) {
                ln.setBackgroundResource(R.drawable.bgsport);
                items[0] = R.drawable.zz_sport_surf1;
                items[1] = R.drawable.zz_sport_kfafa;
                items[2] = R.drawable.zz_sport_ball;
                items[3] = R.drawable.zz_sport_tennis;
                items[4] = R.drawable.zz_sport_hokey;
                items[5] = R.drawable.zz_sport_mizhelet;
                items[6] = R.drawable.zz_sport_skateboard_xxl;
                items[7] = R.drawable.zz_sport_cart;
                items[8] = R.drawable.zz_sport_time;
            }
            if (s.Subject.equals("sea")) {
                ln.setBackgroundResource(R.drawable.bgsea);
                items[0] = R.drawable.zz_sea_dag3;
                items[1] = R.drawable.zz_sea_kotz;
                items[2] = R.drawable.zz_sea_sart;
                items[3] = R.drawable.zz_sea_kochav;
                items[4] = R.drawable.zz_sea_tamnun;
                items[5] = R.drawable.zz_sea_dol;
                items[6] = R.drawable.zz_sea_dag_sus;
                items[7] = R.drawable.zz_sea_dag1;
                items[8] = R.drawable.zz_sea_dag2;
            }

            if (s.Subject.equals("tools")) {
                ln.setBackgroundResource(R.drawable.bgtools);
                items[0] = R.drawable.zz_tools_hhh7;
                items[1] = R.drawable.zz_tools_dli;
                items[2] = R.drawable.zz_tools_hhh10;
                items[3] = R.drawable.zz_tools_workgogo3;
                items[4] = R.drawable.zz_tools_brush;
                items[5] = R.drawable.zz_tools_hammer;
                items[6] = R.drawable.zz_tools_hhh4;
                items[7] = R.drawable.zz_tools_hhh9;
                items[8] = R.drawable.zz_tools_mas;
            }

            if (s.Subject.equals("summer")) {
                ln.setBackgroundResource(R.drawable.bgsummer);
                items[0] = R.drawable.zz_summer_shake;
                items[1] = R.drawable.zz_summer_sun1;
                items[2] = R.drawable.zz_summer_sunglasses;
                items[3] = R.drawable.zz_summer_glida;
                items[4] = R.drawable.zz_summer_sira;
                items[5] = R.drawable.zz_summer_galgal;
                items[6] = R.drawable.zz_summer_kaf;
                items[7] = R.drawable.zz_summer_shizuf;
                items[8] = R.drawable.zz_summer_shoes;
            }
            if (s.Subject.equals("tech")) {
                ln.setBackgroundResource(R.drawable.bgtech);
                items[0] = R.drawable.zz_tech_computer;
                items[1] = R.drawable.zz_tech_robo3;
                items[2] = R.drawable.zz_tech_tabl3;
                items[3] = R.drawable.zz_tech_robo7;
                items[4] = R.drawable.zz_tech_robo6;
                items[5] = R.drawable.zz_tech_compi5;
                items[6] = R.drawable.zz_tech_robo5;
                items[7] = R.drawable.zz_tech_robo4;
                items[8] = R.drawable.zz_tech_robo2;
            }
            if (s.Subject.equals("clothes")) {
                ln.setBackgroundResource(R.drawable.bgclothes);
                items[0] = R.drawable.zz_clothes_clocap;
                items[1] = R.drawable.zz_clothes_clocoat;
                items[2] = R.drawable.zz_clothes_michnas4;
                items[3] = R.drawable.zz_clothes_nat3;
                items[4] = R.drawable.zz_clothes_clopants;
                items[5] = R.drawable.zz_clothes_gloves;
                items[6] = R.drawable.zz_clothes_kova2;
                items[7] = R.drawable.zz_clothes_tzaif;
                items[8] = R.drawable.zz_clothes_michnas2;
            }

            if (s.Subject.equals("game")) {

                ln.setBackgroundResource(R.drawable.bggame);
                items[0] = R.drawable.zz_game_ku;
                items[1] = R.drawable.zz_game_matara;
                items[2] = R.drawable.zz_game_game1;
                items[3] = R.drawable.zz_game_game7;
                items[4] = R.drawable.zz_game_domino;
                items[5] = R.drawable.zz_game_kubia;
                items[6] = R.drawable.zz_game_nn;
                items[7] = R.drawable.zz_game_pazel;
                items[8] = R.drawable.zz_game_gggyy6;
            }
            // Each adapter copies its nine resource ids into s.items, so after the three wheels
            // are set up it holds the picture set in use. s.items needs room for indices 0 to 8.
            for (int i = 0; i <= 8; i++) {

                s.items[i] = items[i];

            }
            // The context must be stored before the preload loop, because loadImage decodes
            // through it.
            this.context = context;
            // Every picture is decoded and scaled up front. Soft references let the system reclaim
            // them under memory pressure, and getItem reloads any that have been cleared.
            images = new ArrayList<SoftReference<Bitmap>>(items.length);
            for (int id : items) {
                images.add(new SoftReference<Bitmap>(loadImage(id)));
            }
        }

        /**
         * Loads image from resources
         */
        private Bitmap loadImage(int id) {
            // decodeResource applies the resource's density scaling, and createScaledBitmap then
            // resizes the result with filtering to exactly IMAGE_WIDTH by IMAGE_HEIGHT.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    id);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, IMAGE_WIDTH,
                    IMAGE_HEIGHT, true);
            // Frees the full-size decode, so only the scaled copy is kept. A decode already at the
            // target size comes back as the scaled bitmap itself and is kept.
            if (scaled != bitmap) bitmap.recycle();
            return scaled;
        }

        @Override
        public int getItemsCount() {
            // Nine, the length of items, which matches the nine subject pictures each branch
            // fills.
            return items.length;
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            ImageView img;
            // Reuses the view the wheel passes back when it has one; otherwise a new ImageView is
            // made.
            if (cachedView != null) {
                img = (ImageView) cachedView;
            } else {
                img = new ImageView(context);
            }
            // The layout params are set on every call, reused views included, so each row has the
            // adapter's height.
            img.setLayoutParams(params);
            SoftReference<Bitmap> bitmapRef = images.get(index);
            Bitmap bitmap = bitmapRef.get();
            // The soft reference has been cleared, so the picture is decoded and scaled again and
            // a fresh reference is stored in its slot.
            if (bitmap == null) {
                bitmap = loadImage(items[index]);
                images.set(index, new SoftReference<Bitmap>(bitmap));
            }
            img.setImageBitmap(bitmap);
            return img;
        }
    }


}
