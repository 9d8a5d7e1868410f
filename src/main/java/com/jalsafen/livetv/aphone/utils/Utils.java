/*
 * Static helpers shared across the app: hashing a MAC address, random strings, network and file
 * checks, date strings, screen sizes, analytics events, and pushing the stored gender and birthday
 * to CommercialBreakSDK. The preference helpers read the static sharedPreferences, which stays
 * null until setContext runs; before that they fall back to defaults or do nothing. handleAPIError
 * turns server errors into logout, forced-update or toast actions. An instance also carries a
 * placement ID and an ad-event callback that reads that ID each time it forwards an SDK event to
 * Perkalytics.
 */
package com.jalsafen.livetv.aphone.utils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.obrorix.CommercialBreakSDK;
import com.obrorix.CommercialBreakSDKAdEventsCallback;
import com.obrorix.CommercialBreakSDKUserData;
import com.jalsafen.livetv.aphone.activities.MainActivity;
import com.jalsafen.livetv.aphone.activities.PromptOverlayActivity;
import com.jalsafen.livetv.aphone.activities.VersionCheckActivity;
import com.jalsafen.perkalytics.Perkalytics;
import com.jalsafen.request.ErrorType;
import com.jalsafen.request.auth.AuthAPIRequestController;
import com.jalsafen.request.auth.AuthenticatedSession;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {
    /**
     * Null until setContext; readers either check for null or catch the resulting exception.
     */
    public static SharedPreferences sharedPreferences;
    /**
     * Static, so once the prompt has been launched it is not launched again while this class stays
     * loaded.
     */
    private static boolean wasDOBPromptShown = false;

    /**
     * Copies in 1024-byte chunks until end of stream. A read or write error reaches the caller.
     * Neither stream is closed here.
     */
    public static void CopyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[1024];
        int len;
        while((len = is.read(buffer, 0, 1024)) != -1) {
            os.write(buffer, 0, len);
        }
    }

    /**
     * With a null name the first interface enumerated is used, otherwise the first whose name
     * matches ignoring case. The MAC is written as colon-separated upper-case hex, six bytes
     * giving 17 characters such as "AA:BB:CC:DD:EE:FF", and its SHA-1 hex is returned. "" comes
     * back when nothing matches, when the chosen interface has no hardware address (later
     * interfaces are not tried), or on any exception.
     */
    public static String getMACAddress(String interfaceName) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (interfaceName != null) {
                    if (!intf.getName().equalsIgnoreCase(interfaceName)) continue;
                }
                byte[] mac = intf.getHardwareAddress();
                if (mac == null) return "";
                StringBuilder buf = new StringBuilder();
                for (int idx=0; idx<mac.length; idx++)
                    buf.append(String.format("%02X:", mac[idx]));
                if (buf.length()>0) buf.deleteCharAt(buf.length()-1);
                return SHA1(buf.toString());
            }
        } catch (Exception ex) {
        }
        return "";
    }

    // Writes each byte as two hex digits, high nibble first.
    private static String convertToHex(byte[] data) {
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            for (int shift = 4; shift >= 0; shift -= 4) {
                // The byte widens to an int with sign extension, and the mask keeps only the
                // nibble: 0xAB gives 10 then 11, written as "ab".
                int halfbyte = (data[i] >>> shift) & 0x0F;
                if ((0 <= halfbyte) && (halfbyte <= 9))
                    buf.append((char) ('0' + halfbyte));
                else
                    buf.append((char) ('a' + (halfbyte - 10)));
            }
        }
        return buf.toString();
    }

    public static String SHA1(String text)
            throws NoSuchAlgorithmException, UnsupportedEncodingException  {
        MessageDigest md;
        md = MessageDigest.getInstance("SHA-1");
        // ISO-8859-1 maps each char to one byte, with '?' for chars outside it, so text.length()
        // equals the byte count.
        md.update(text.getBytes("iso-8859-1"), 0, text.length());
        byte[] sha1hash = md.digest();
        // A 20-byte digest gives a 40-character string.
        return convertToHex(sha1hash);
    }
    /**
     * 62 characters: lower-case letters, upper-case letters and digits.
     */
    private static final String perk_random_string = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

    /**
     * Builds 20 characters. Math.random() times 62 falls in [0, 62), so the cast picks an index
     * from 0 to 61.
     */
    public static String generateRandomString(Context context) {
        StringBuffer randStr = new StringBuffer();
        int perk_random_string_size = perk_random_string.length();
        for(int i=0; i<20; i++){
            int number = (int) (Math.random() * perk_random_string_size);
            char ch = perk_random_string.charAt(number);
            randStr.append(ch);
        }
        return randStr.toString();
    }
    /**
     * False when the connectivity lookup throws or there is no active network; true only when the
     * active network reports it is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = null;

        try{
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(context.CONNECTIVITY_SERVICE);
            networkInfo = cm.getActiveNetworkInfo();
        }catch (Exception e) {
            e.printStackTrace();
        }

        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * For example, randInt(1, 6) calls nextInt(6) and adds 1, giving 1 to 6. nextInt throws
     * IllegalArgumentException when max is less than min.
     */
    public static int randInt(int min, int max) {

        // NOTE: Usually this should be a field rather than a method
        // variable so that it is not re-seeded every call.
        Random rand = new Random();

        // nextInt is normally exclusive of the top value,
        // so add 1 to make it inclusive
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Deletes the whole app cache directory, the directory itself included, and swallows any
     * failure.
     */
    public static void trimCache(Context context) {
        try {
            File dir = context.getCacheDir();
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Recurses depth first and stops at the first child that fails to delete, returning false and
     * leaving the remaining children. A plain file is simply deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * True as soon as a file named binaryName exists in one of the fixed directories below; false
     * when none has it.
     */
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = {
                "/sbin/",
                "/system/bin/",
                "/system/xbin/",
                "/data/local/xbin/",
                "/data/local/bin/",
                "/system/sd/xbin/",
                "/system/bin/failsafe/",
                "/data/local/"
        };

        for (String where : places) {
            if (new File(where + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    public static boolean isEmailValid(String email) {
        String regExpn = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(regExpn, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);

        if (matcher.matches())
            return true;

        else
            return false;

    }


    /**
     * Returns the name of the first account of type "com.google", or null when there is none.
     */
    public static String getDefaultEmail(Context context) {
        AccountManager manager = AccountManager.get(context);
        Account[] accounts = manager.getAccounts();

        for (Account account : accounts) {
            if (account.type.equals("com.google")) {
                return account.name;
            }
        }
        return null;
    }

    /**
     * Index of the next tweet template; it runs 0 to 9 and wraps back to 0.
     */
    static int m_nTwitterCurrentIndex = 0;

    /**
     * Returns the ten templates in turn: after index 9 the counter reaches 10 and the next call
     * resets it to 0. The {{ShowName}} and {{ShowNameFull}} placeholders are returned as they
     * stand.
     */
    public static String getTwitterText() {

        String twitterText = "";

        if (m_nTwitterCurrentIndex >= 10) {
            m_nTwitterCurrentIndex = 0;
        }

        switch (m_nTwitterCurrentIndex) {
            case 0:
                twitterText = "I'm earning rewards for watching TV with @GetPerk! #{{ShowName}} #perktv"; break;
            case 1:
                twitterText = "I'm using @GetPerk, the app that gives you real rewards for watching TV. You should too! #{{ShowName}} #perktv"; break;
            case 2:
                twitterText = "I'm watching {{ShowNameFull}} and getting rewarded for it! #{{ShowName}} #perktv"; break;
            case 3:
                twitterText = "#perktv is rewarding me for watching #{{ShowName}} right now! Perk.com"; break;
            case 4:
                twitterText = "I love getting rewarded for watching {{ShowNameFull}} with #perktv!"; break;
            case 5:
                twitterText = "watching #{{ShowName}} right now with #perktv"; break;
            case 6:
                twitterText = "earning #perkpoints while I'm watching #{{ShowName}}"; break;
            case 7:
                twitterText = "checking out #{{ShowName}} with #perk"; break;
            case 8:
                twitterText = "#perktv and #{{ShowName}} - a #winning combination"; break;
            case 9:
                twitterText = "watching #{{ShowName}} and getting rewarded. thanks @GetPerk!"; break;
        }

        m_nTwitterCurrentIndex++;

        return twitterText;
    }
    /**
     * Overwritten by each getActiveAccessToken call.
     */
    private static AuthenticatedSession currentAuthenticatedSessionDetails;
    /**
     * Must run before the preference-reading helpers; it also sets the shared editor.
     */
    public static void setContext(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = sharedPreferences.edit();
    }

    /**
     * Formats the local time in the "EEE, dd MMM yyyy HH:mm:ss Z" pattern and URL-encodes it. The
     * encoder already turns a literal '+' in the zone into %2B, so the replace only changes spaces
     * from '+' to %20. On UnsupportedEncodingException the unencoded text is returned.
     */
    public static String getTimestamp() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        String formattedDate = sdf.format(date);
        String encodedDate = formattedDate;

        try {
            encodedDate = URLEncoder.encode(formattedDate, "UTF-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encodedDate;
    }

    /**
     * Same pattern and local time zone as getTimestamp, left unencoded.
     */
    public static String getNonEncodedTimestamp() {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
        String formattedDate = sdf.format(date);
        return formattedDate;
    }

    /**
     * Sends an "inventory" event with is_primary always true and the given placement.
     */
    public static void perkalyticsInventoryEvent(String placementID) {
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.clear();
        map.put("is_primary", true);
        map.put("placement_ID", placementID);
        Perkalytics.event("inventory", map);
    }

    /**
     * Sends a "fill" event; the network key is added only when filled is true.
     */
    public static void perkalyticsEvent(String network, boolean filled, String placementID) {
        HashMap<String,Object> map = new HashMap<String, Object>();
        map.clear();
        map.put("is_primary", true);
        map.put("filled", filled);
        if(filled) {
            map.put("network", network);
        }
        map.put("placement_ID", placementID);
        Perkalytics.event("fill", map);
    }

    /**
     * Returns a 0-based month to match Calendar. Unmatched text, "January"
     * included, returns 0, the same as "Jan". A null month throws.
     */
    public static int getMonth(String month) {
        if(month.equalsIgnoreCase("Jan")) {
            return 0;
        } else if(month.equalsIgnoreCase("Feb") || month.equalsIgnoreCase("february")) {
            return 1;
        } else if(month.equalsIgnoreCase("Mar") || month.equalsIgnoreCase("march")) {
            return 2;
        } else if(month.equalsIgnoreCase("Apr") || month.equalsIgnoreCase("april")) {
            return 3;
        } else if(month.equalsIgnoreCase("May")) {
            return 4;
        } else if(month.equalsIgnoreCase("Jun") || month.equalsIgnoreCase("june")) {
            return 5;
        } else if(month.equalsIgnoreCase("Jul") || month.equalsIgnoreCase("july")) {
            return 6;
        } else if(month.equalsIgnoreCase("Aug") || month.equalsIgnoreCase("august")) {
            return 7;
        } else if(month.equalsIgnoreCase("Sep") || month.equalsIgnoreCase("september")) {
            return 8;
        } else if(month.equalsIgnoreCase("Oct") || month.equalsIgnoreCase("october")) {
            return 9;
        } else if(month.equalsIgnoreCase("Nov") || month.equalsIgnoreCase("november")) {
            return 10;
        } else if(month.equalsIgnoreCase("Dec") || month.equalsIgnoreCase("december")) {
            return 11;
        }
        return 0;
    }

    /**
     * The pixel value is truncated: 3dp at a density of 1.5 gives 4.5, returned as 4.
     */
    public static int dipToPixels(Context context, float dipValue) {
        // Convert the dps to pixels
        int px =  (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources()
                .getDisplayMetrics());

        return px;
    }

    /**
     * Returns the default display's height in pixels when width is false, otherwise its width.
     */
    public static int getDeviceDimentions(Context context, boolean width) {
        //get the screen dimensions
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        if(!width) {
            return size.y;
        } else {
            return size.x;
        }
    }

    static ApplicationUtils appUtils;

    /**
     * "male" or "female", ignoring case, map to the matching gender; any other value, missing
     * preferences or an exception gives Unknown.
     */
    private static CommercialBreakSDKUserData.Gender getUserGender() {
        try {
            if(sharedPreferences != null) {
                String gender = sharedPreferences.getString("prefGender", "unknown");
                if(gender.equalsIgnoreCase("male")) {
                    return CommercialBreakSDKUserData.Gender.Male;
                } else if(gender.equalsIgnoreCase("female")) {
                    return CommercialBreakSDKUserData.Gender.Female;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return CommercialBreakSDKUserData.Gender.Unknown;
    }

    /**
     * Returns the stored birthday as is, or "" when it is missing or preferences are unset.
     */
    private static String getUserBirthday() {
        String birthday = "";
        try {
            if(sharedPreferences != null) {
                birthday = sharedPreferences.getString("prefBirthday", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return birthday;
    }

    /**
     * Values come from preferences, so without setContext the SDK gets Unknown and "". Exceptions
     * are printed, not rethrown.
     */
    public static void passUserDataToCombreSDK(Activity activity) {
        try {
            CommercialBreakSDKUserData userData = new CommercialBreakSDKUserData(activity);
            userData.userGender = getUserGender();
            userData.userDOB = getUserBirthday();
            CommercialBreakSDK.updateUserData(userData);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens PromptOverlayActivity when the birthday is missing, blank or the text "null", or the
     * gender is blank or "unknown", which is also its default when no gender is stored. If
     * preferences are unset nothing happens and the flag stays false.
     */
    public static void checkUserDobAndGenderInfo(Context context) {
        if (sharedPreferences != null) {
            String birthday = sharedPreferences.getString("prefBirthday", null);
            String gender = sharedPreferences.getString("prefGender", "unknown");
            if (!wasDOBPromptShown && (birthday == null || birthday.trim().length() < 1 || gender.trim().length() < 1 || birthday.equalsIgnoreCase("null") || gender.equalsIgnoreCase("unknown"))) {
                Log.d("TAG", "checkUserDobAndGenderInfo: overlay");
                wasDOBPromptShown = true;
                context.startActivity(new Intent(context, PromptOverlayActivity.class));
            } else {
                Log.d("TAG", "checkUserDobAndGenderInfo: no overlay");
                return;
            }
        }
    }

    /**
     * Checks run in order: an unauthorized or suspended account, or HTTP 401 or 403, broadcasts
     * APP_LOGOUT and finishes any activity but MainActivity. A forced update or 429 opens
     * VersionCheckActivity with force set unless its popup is already showing. Anything else
     * toasts a non-null message. A null errorType throws inside the try and is swallowed, so
     * nothing is shown.
     */
    public static void handleAPIError(Activity activity, ErrorType errorType, String message) {
        try {
            if (errorType == ErrorType.ACCOUNT_SUSPENDED || errorType == ErrorType.UNAUTHORIZED || errorType.getResponseCode() == 401 || errorType.getResponseCode() == 403) {
                activity.sendBroadcast(new Intent("APP_LOGOUT"));
                if(!(activity instanceof MainActivity) && !activity.isFinishing()) {
                    activity.finish();
                }
            } else if (errorType == ErrorType.FORCE_UPDATE || errorType.getResponseCode() == 429) {
                if(!VersionCheckActivity.isVersionPopupShowing) {
                    Intent intent = new Intent(activity, VersionCheckActivity.class);
                    intent.putExtra("force", true);
                    activity.startActivity(intent);
                } else {
                    Log.d("TAG", "handleAPIError: else");
                }
            } else if (message != null) {
                Toast.makeText(activity, "" + message, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            return;
        }
    }

    /**
     * Read by the callback at the time of each event, so a later setmPlacementID applies to the
     * events that follow.
     */
    private String mPlacementID;

    public void setmPlacementID(String mPlacementID) {
        this.mPlacementID = mPlacementID;
    }

    /**
     * fill and inventory events are copied, and then is_primary and placement_ID are added,
     * overriding any SDK keys of the same name. traffic events are copied with perk_user_uuid
     * added. Other events are forwarded with the SDK's own map, which may be null. Copying first
     * leaves the SDK's map unchanged.
     */
    private CommercialBreakSDKAdEventsCallback commercialBreakSDKAdEventsCallback = new CommercialBreakSDKAdEventsCallback() {

        @Override
        public void onCommercialBreakSDKAdEvent(String eventType, Map<String, Object> _properties) {
            Log.d("combre_call","onCommercialBreakSDKAdEvent: " + eventType);
            if (eventType.equalsIgnoreCase("fill") || eventType.equalsIgnoreCase("inventory")) {
                HashMap<String,Object> map = new HashMap<String, Object>();
                if(_properties != null) {
                    map.putAll(_properties);
                }
                map.put("is_primary", true);
                map.put("placement_ID", mPlacementID);
                Perkalytics.event(eventType, map);
            } else if (eventType.equalsIgnoreCase("traffic")) {
                HashMap<String,Object> map = new HashMap<String, Object>();
                if(_properties != null) {
                    map.putAll(_properties);
                }
                String uuid = "";
                try {
                    // If preferences are unset the exception is caught and the UUID stays "".
                    if (Utils.sharedPreferences.getString("prefUUID", "").length() > 0) {
                        uuid = sharedPreferences.getString("prefUUID", "");
                    }
                }catch (Exception e){

                }
                map.put("perk_user_uuid",uuid);
                Perkalytics.event(eventType, map);
            }else {
                Perkalytics.event(eventType, _properties);
            }
        }
    };

    /**
     * Each Utils instance returns its own callback, bound to that instance's placement ID.
     */
    public CommercialBreakSDKAdEventsCallback getCommercialBreakSDKAdEventsCallback() {
        return commercialBreakSDKAdEventsCallback;
    }

    /**
     * Returns null, not "", when there is no session or the token is null or empty. It also
     * refreshes the cached static session.
     */
    public static String getActiveAccessToken(Context context) {
        currentAuthenticatedSessionDetails = AuthAPIRequestController.INSTANCE.getCurrentAuthenticatedSessionDetails(context);
        String activeToken = "";
        if (currentAuthenticatedSessionDetails != null) {
            String accessToken = currentAuthenticatedSessionDetails.getAccessToken();
            if (accessToken != null && accessToken.length() > 0) {
                activeToken = accessToken;
                return activeToken;
            }
        }
        return null;
    }

    /**
     * Created in setContext together with sharedPreferences; null before that.
     */
    public static SharedPreferences.Editor editor;
}
