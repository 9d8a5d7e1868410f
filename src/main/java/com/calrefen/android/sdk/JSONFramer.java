/*
 * Assembles the nested JSON ad request for one video ad block from the ad params, app info, device
 * manager and platform values that the SdkCore exposes. buildRequest first parses two query
 * strings, the app's updated one and the ad params' one, into name/value lists, and then calls one
 * add method per section. Each section writes fixed defaults and then hands its node to
 * populateQsParams, which overwrites or extends fields from those lists; the updated list wins
 * when a name is present in both. putStringArray and putIntArray append to an array already stored
 * under the key rather than replacing it, which is how query values extend the empty arrays the
 * defaults create. addPlayer also leaves the computed viewport string in the public playerViewport
 * field.
 */
package com.calrefen.android.sdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-request parse state lives in instance fields that each buildRequest rebuilds, so one framer
 * should serve one buildRequest at a time.
 */
class JSONFramer {
	// Class Settings
	private Logger logger = Logger.getInstance();

	// Class Functionality
	private List<QSParams> qsParams = null;
	/**
	 * Pairs parsed from the app info's updated query string. getQsValue consults this list before
	 * qsParams, and it follows the same null-on-failure rule.
	 */
	private List<QSParams> updatedQsParams = null;
	/**
	 * Single source of every runtime value in the request: ad params, app info, device manager,
	 * platform calls through bsp, and config.
	 */
	private SdkCore sdkContext = null;

	// Class Data
	public String playerViewport = "";
	public String pendingQsString = "";
	List<String> extraKeys = new ArrayList<String>(0);
	
	// Constructor
	public JSONFramer( SdkCore sdkCore ) {
		sdkContext = sdkCore;
	}

	/**
	 * poadType only affects video.startdelay, and isPrefetchRequest only sets ext.sdk.pre_fetch.
	 * Returns null only when an exception escapes, which happens on a failure in the two QS parses
	 * or in addImpression's own puts. The other sections catch their own failures, and the request
	 * is returned without those nodes.
	 */
	public JSONObject buildRequest( YuMeAdBlockType poadType, boolean isPrefetchRequest ) {
		JSONObject jsonRequestObj = null;

		try {
			// Only handed out once every part has been appended
			JSONObject jsonObj = new JSONObject();
			// Fresh lists on every call, so pairs from an earlier request never carry over; the
			// parse methods append into these.
			qsParams = new ArrayList<QSParams>();
			updatedQsParams = new ArrayList<QSParams>();
			// First parse the updated QS
			parseUpdatedQsParams();
			parseQsParams();
			
			// Both lists must be filled before this point, because every section below reads them
			// through populateQsParams.
			jsonObj.put( "id", "NA" );
			addImpression( jsonObj, poadType );
			addApp( jsonObj );
			addDevice( jsonObj );
			addUser( jsonObj );
			addExtension( jsonObj, poadType, isPrefetchRequest);
			// Reached only if nothing above threw, so a caller never receives a half-built object
			// from an escaped exception.
			jsonRequestObj = jsonObj;
		} catch ( JSONException e ) {
			e.printStackTrace();
			logger.error( "Exception creating Request JSON Object." );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
		return jsonRequestObj;
	}

	/**
	 * imp is a one-element array holding the single video impression, with instl fixed at 1.
	 * addVideo handles its own errors, so the impression can be present without a video node.
	 */
	private void addImpression( JSONObject jsonRequestObj, YuMeAdBlockType poadType ) throws JSONException, Exception {
		JSONArray jsonArray = new JSONArray();

		// Video node
		JSONObject jsonVideoObj = new JSONObject();
		jsonVideoObj.put( "id", "NA" );
		jsonVideoObj.put( "instl", 1 );
		addVideo( jsonVideoObj, poadType );
		jsonArray.put( jsonVideoObj );
		jsonRequestObj.put( "imp", jsonArray );
	}

	private void addVideo( JSONObject jsonRequestObj, YuMeAdBlockType poadType ) throws JSONException, Exception {
		try {
			JSONObject jsonVideoObj = new JSONObject();
			int linearity = 1; // Only linear

			// Sent as the int array [1,2] under delivery.
			int deliveryType[] = { 1, 2 };
			YuMeAdParams adParams = sdkContext.getAdParams();

			JSONArray jsonStringArray = new JSONArray();
			// Setting mimes from the video ad formats priority list
			if ( adParams.videoAdFormatsPriorityList != null ) {
				for ( int i = 0; i < adParams.videoAdFormatsPriorityList.size(); i++ )
					jsonStringArray.put( adParams.videoAdFormatsPriorityList.get( i ) );
			}
			jsonVideoObj.put( "mimes", jsonStringArray );
			jsonVideoObj.put( "linearity", linearity );
			jsonVideoObj.put( "minduration", 0 );
			jsonVideoObj.put( "maxduration", 0 );

			// An empty string creates an empty array under the key; see putStringArray.
			putStringArray( jsonVideoObj, "protocols", "" );

			YuMeAdViewInfo yumeAdViewInfo = sdkContext.getAppInfo().YuMeApp_GetAdViewInfo();

			// Without ad view info the size falls back to 0 by 0.
			if ( yumeAdViewInfo != null ) {
				jsonVideoObj.put( "w", yumeAdViewInfo.width );
				jsonVideoObj.put( "h", yumeAdViewInfo.height );
			} else {
				jsonVideoObj.put( "w", 0 );
				jsonVideoObj.put( "h", 0 );
			}

			int startDelay = 0;
			// POSTROLL gives -2, MIDROLL gives -1, and any other block type gives 0.
			switch ( poadType ) {
			case POSTROLL: {
				startDelay = -2;
			}
				break;
			case MIDROLL: {
				startDelay = -1;
			}
				break;

			default:
				startDelay = 0;
				break;
			}
			jsonVideoObj.put( "startdelay", startDelay );
			putStringArray( jsonVideoObj, "playbackmethod", "" );

			putIntArray( jsonVideoObj, "delivery", deliveryType );
			putStringArray( jsonVideoObj, "api", "" );
			putStringArray( jsonVideoObj, "companionad", "" );
			putStringArray( jsonVideoObj, "companiontype", "" );

			jsonRequestObj.put( "video", jsonVideoObj );
		} catch ( JSONException e ) {
			e.printStackTrace();
			logger.error( "Exception appending Video Params to JSON Object." );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * app carries the app name and version from the platform, plus the domain id from the ad
	 * params, with a content child and an ext flag that is always true. Any failure is logged and
	 * app is left off the request.
	 */
	private void addApp( JSONObject jsonRequestObj ) throws JSONException, Exception {
		try {
			JSONObject jsonAppObj = new JSONObject();
			jsonAppObj.put( "id", "NA" );
			jsonAppObj.put( "bundle", "" );
			jsonAppObj.put( "name", sdkContext.bsp.YuMeBSP_GetAppName() );
			jsonAppObj.put( "domain", sdkContext.getAdParams().domainId );
			jsonAppObj.put( "ver", sdkContext.bsp.YuMeBSP_GetAppVersion() );

			// content is nested under app, not under the request root.
			addContent( jsonAppObj );

			JSONObject jsonAppExtnObj = new JSONObject();
			jsonAppExtnObj.put( "appInForeground", true );
			jsonAppObj.put( "ext", jsonAppExtnObj );

			jsonRequestObj.put( "app", jsonAppObj );
		} catch ( JSONException e ) {
			e.printStackTrace();
			logger.error( "Exception appending App Params to JSON Object." );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Defaults go in first, then populateQsParams overwrites gender and yob. The demography node
	 * sits under user.ext and receives age, income, education, keywords and interests the same
	 * way.
	 */
	private void addUser( JSONObject jsonRequestObj ) throws JSONException, Exception {
		try {
			JSONObject jsonUserObj = new JSONObject();
			jsonUserObj.put( "id", "NA" ); // string
			jsonUserObj.put( "gender", "" );
			jsonUserObj.put( "buyeruid", "NA" );
			jsonUserObj.put( "yob", "" );
			// This must follow the defaults above so that query values replace them rather than
			// being replaced.
			populateQsParams( jsonUserObj, JsonParamCategory.YuMeJSONAppParamsCategoryUser );
			JSONObject jsonUserExtnObj = new JSONObject();
			JSONObject jsonUserDemographyObj = new JSONObject();
			jsonUserDemographyObj.put( "age", 0 );

			// These empty arrays are appended to, not replaced, when the demography query values
			// are applied below.
			putStringArray( jsonUserDemographyObj, "keywords", "" );
			putStringArray( jsonUserDemographyObj, "interests", "" );

			jsonUserDemographyObj.put( "income", "" );
			jsonUserDemographyObj.put( "education", "" );
			populateQsParams( jsonUserDemographyObj, JsonParamCategory.YuMeJSONAppParamsCategoryUserDemography );

			jsonUserExtnObj.put( "demography", jsonUserDemographyObj );

			jsonUserObj.put( "ext", jsonUserExtnObj );

			jsonRequestObj.put( "user", jsonUserObj );
		} catch ( JSONException e ) {
			e.printStackTrace();
			logger.error( "Exception appending User Params to JSON Object." );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * content holds id and title, and its ext holds guid, ad_break, duration, tags and categories.
	 * Each level gets its own populateQsParams pass after its defaults are in place.
	 */
	private void addContent( JSONObject jsonAppObj ) throws JSONException, Exception {
		try {
			JSONObject jsonContentObj = new JSONObject();
			jsonContentObj.put( "id", "NA" );
			jsonContentObj.put( "title", "" );
			populateQsParams( jsonContentObj, JsonParamCategory.YuMeJSONAppParamsCategoryContent );

			JSONObject jsonContentExtnObj = new JSONObject();
			jsonContentExtnObj.put( "guid", "" );
			jsonContentExtnObj.put( "ad_break", 0 ); // number
			jsonContentExtnObj.put( "duration", 0 ); // number

			putStringArray( jsonContentExtnObj, "tags", "" );
			putStringArray( jsonContentExtnObj, "categories", "" );

			// tags and categories from the query are appended to the empty arrays made just above.
			populateQsParams( jsonContentExtnObj, JsonParamCategory.YuMeJSONAppParamsCategoryContentExtn );
			
			jsonContentObj.put( "ext", jsonContentExtnObj );
			jsonAppObj.put( "content", jsonContentObj );
		} catch ( JSONException e ) {
			e.printStackTrace();
			logger.error( "Exception appending Content Params to JSON Object." );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds device from the device manager's device and network info plus platform calls,
	 * attaching geo and ext children. Any failure is logged and device is left off the request.
	 */
	private void addDevice( JSONObject jsonRequestObj ) throws JSONException, Exception {
		try {
			sdkContext.getDeviceManager().getStorageInfo();
			YuMeDeviceInfo deviceInfo = sdkContext.getDeviceManager().getDeviceInfo();
			NetworkInfo2 networkInfo = sdkContext.getDeviceManager().getNetworkInfo();

			JSONObject jsonDeviceObj = new JSONObject();

			// dnt is 1 only when the platform's limit-ad-tracking flag string equals true,
			// ignoring case; any other text, including false, gives 0.
			if ( sdkContext.bsp.YuMeBSP_GetIsLimitAdTrackingEnabledFlag().equalsIgnoreCase( "true" ) ) {
				jsonDeviceObj.put( "dnt", 1 );
			} else
				jsonDeviceObj.put( "dnt", 0 );

			jsonDeviceObj.put( "ua", sdkContext.bsp.YuMeBSP_GetUserAgent() );
			jsonDeviceObj.put( "ip", "" );

			addGeo( jsonDeviceObj );

			jsonDeviceObj.put( "make", deviceInfo.make );
			jsonDeviceObj.put( "model", deviceInfo.model );

			jsonDeviceObj.put( "os", deviceInfo.osPlatform );
			jsonDeviceObj.put( "osv", deviceInfo.swVersion );
			jsonDeviceObj.put( "js", 1 );

			// This is the enum's ordinal, so the number sent depends on the order in which the
			// connection types are declared; reordering them changes the request.
			jsonDeviceObj.put( "connectiontype", networkInfo.connectionType.ordinal() );

			// TELEVISION maps to 3, and every other device type maps to 1.
			if ( sdkContext.getDeviceManager().getDeviceInfo().eType == YuMeDeviceType.TELEVISION ) {
				jsonDeviceObj.put( "devicetype", 3 );
			} else {
				jsonDeviceObj.put( "devicetype", 1 );
			}

			jsonDeviceObj.put( "flashver", "" );
			jsonDeviceObj.put( "ifa", sdkContext.bsp.YuMeBSP_GetAdvertisingId() );

			addDeviceExt( jsonDeviceObj );

			// Runs after the geo and ext children are attached and only sets ip. The empty default
			// is replaced by the query ip, then client_ip, then 127.0.0.1.
			populateQsParams( jsonDeviceObj, JsonParamCategory.YuMeJSONAppParamsCategoryDevice );

			jsonRequestObj.put( "device", jsonDeviceObj );
		} catch ( JSONException e ) {
			e.printStackTrace();
			logger.error( "Exception appending Device Params to JSON Object." );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * geo.type starts at 1 and becomes 3 in populateQsParams only when both lat and lon parse to
	 * positive values. country, city and zip are replaced the same way.
	 */
	private void addGeo( JSONObject jsonDeviceObj ) throws JSONException, Exception {
		try {
			JSONObject jsonGeoObj = new JSONObject();
			jsonGeoObj.put( "lat", 0.0 ); // float
			jsonGeoObj.put( "lon", 0.0 ); // float
			jsonGeoObj.put( "country", "" );
			jsonGeoObj.put( "city", "" );
			jsonGeoObj.put( "zip", "" );
			jsonGeoObj.put( "type", 1 );
			populateQsParams( jsonGeoObj, JsonParamCategory.YuMeJSONAppParamsCategoryDeviceGeo );

			JSONObject jsonGeoExtnObj = new JSONObject();

			// A single Calendar read feeds both fields, so time and date come from the same
			// instant. Both are formatted in the default time zone.
			Calendar now = Calendar.getInstance();
			jsonGeoExtnObj.put( "local_time", formatTime( now ) );
			jsonGeoExtnObj.put( "local_date", formatDate( now ) );
			jsonGeoExtnObj.put( "state", "" );
			populateQsParams( jsonGeoExtnObj, JsonParamCategory.YuMeJSONAppParamsCategoryDeviceGeoExtn );

			jsonGeoObj.put( "ext", jsonGeoExtnObj );
			jsonDeviceObj.put( "geo", jsonGeoObj );
		} catch ( JSONException e ) {
			e.printStackTrace();
			logger.error( "Exception appending Device Geo Params to JSON Object." );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects hardware, display, connection, browser, locale and ad-tracking details under
	 * device.ext. Most browser and plugin fields are fixed placeholders, and any failure is logged
	 * and ext is left off device.
	 */
	private void addDeviceExt( JSONObject jsonDeviceObj ) throws JSONException, Exception {
		try {
			Storage.StorageInfo sInfo = sdkContext.getDeviceManager().getStorageInfo();
			YuMeDeviceInfo deviceInfo = sdkContext.getDeviceManager().getDeviceInfo();
			NetworkInfo2 networkInfo = sdkContext.getDeviceManager().getNetworkInfo();

			JSONObject jsonDeviceExtnObj = new JSONObject();

			// Hardware Object.
			{
				JSONObject jsonHardwareObj = new JSONObject();

				jsonHardwareObj.put( "hardware_version", deviceInfo.hwVersion );
				jsonHardwareObj.put( "cpu_usage", 0 );
				jsonHardwareObj.put( "supports_32bit_processes", true ); // Boolean
				jsonHardwareObj.put( "supports_64bit_processes", true ); // Boolean
				// Without storage info the quota is an empty string; otherwise it is the float's
				// text, e.g. 512.0 for a 512 MB quota.
				if ( sInfo != null )
					jsonHardwareObj.put( "storage_quota_in_mb", Float.toString( sInfo.storageQuotaMb ) );
				else
					jsonHardwareObj.put( "storage_quota_in_mb", "" );

				// Accelerometer
				JSONObject jsonAccObj = new JSONObject();
				jsonAccObj.put( "xaxis", 0 );
				jsonAccObj.put( "yaxis", 0 );
				jsonAccObj.put( "zaxis", 0 );
				// Axis values come from the xaxis, yaxis and zaxis query pairs; see the
				// all-or-nothing rule in populateQsParams.
				populateQsParams( jsonAccObj, JsonParamCategory.YuMeJSONAppParamsCategoryAccelerometer );
				jsonHardwareObj.put( "accelerometer", jsonAccObj );

				jsonHardwareObj.put( "proximity_sensor", false ); // boolean
				// Sent as text, so a level of 87 becomes the string 87.
				jsonHardwareObj.put( "battery_status", Integer.toString( sdkContext.bsp.YuMeBSP_GetBatteryLevel() ) ); // string
				jsonHardwareObj.put( "current_device", deviceInfo.model );
				jsonHardwareObj.put( "magnetic_field", false ); // boolean

				jsonHardwareObj.put( "gps", true ); // boolean
				jsonHardwareObj.put( "gyroscope", true ); // boolean

				jsonHardwareObj.put( "system_volume", sdkContext.bsp.YuMeBSP_GetDeviceVolume() ); // number
				jsonHardwareObj.put( "ram_size", sdkContext.bsp.YuMeBSP_GetTotalRAMSizeMB() ); // number

				jsonHardwareObj.put( "disk_usage", "" );

				// Device Display
				JSONObject jsonDisplayObj = new JSONObject();
				jsonDisplayObj.put( "touch_screen_type", "capacitive" );
				jsonDisplayObj.put( "screen_dpi", deviceInfo.displayDpi );
				jsonDisplayObj.put( "screen_height", deviceInfo.displayHeight ); // number
				jsonDisplayObj.put( "screen_width", deviceInfo.displayWidth ); // number
				jsonDisplayObj.put( "viewport", "" );
				jsonHardwareObj.put( "display", jsonDisplayObj );

				jsonDeviceExtnObj.put( "hardware", jsonHardwareObj );
			}

			// Connection Object.
			{
				JSONObject jsonConnectionObj = new JSONObject();
				// Here the connection type goes out as the enum's text, while
				// device.connectiontype carries its ordinal.
				jsonConnectionObj.put( "type", networkInfo.connectionType.toString() ); // string
				jsonConnectionObj.put( "bandwidth", Integer.toString( networkInfo.bandwidth ) ); // string
				jsonConnectionObj.put( "service_provider", deviceInfo.serviceProvider );// string
				jsonDeviceExtnObj.put( "connection", jsonConnectionObj );
			}
			jsonDeviceExtnObj.put( "ifasha1", sdkContext.bsp.YuMeBSP_GetSHA1AdvertisingId() ); // string
			jsonDeviceExtnObj.put( "ifamd5", sdkContext.bsp.YuMeBSP_GetMD5AdvertisingId() ); // string
			jsonDeviceExtnObj.put( "yume_user_agent", sdkContext.bsp.YuMeBSP_GetYuMeUserAgent() ); // string
			jsonDeviceExtnObj.put( "uuid", deviceInfo.uuid ); // string
			jsonDeviceExtnObj.put( "height", deviceInfo.displayHeight ); // number

			jsonDeviceExtnObj.put( "width", deviceInfo.displayWidth ); // number

			jsonDeviceExtnObj.put( "child_frame", "" ); // string
			jsonDeviceExtnObj.put( "pixel_aspect_ratio", "" ); // string
			jsonDeviceExtnObj.put( "embed_auto_detect", false ); // boolean

			putStringArray( jsonDeviceExtnObj, "installed_browsers", "" );
			jsonDeviceExtnObj.put( "embedded_in", "" ); // string

			// Locale text such as en_US. preferred_languages becomes a one-element array because
			// the locale string holds no comma. If either step throws, both fall back to empty.
			try {
				jsonDeviceExtnObj.put( "system_language", Locale.getDefault().toString() ); // string
				putStringArray( jsonDeviceExtnObj, "preferred_languages", Locale.getDefault().toString() );
			} catch ( Exception ex ) {
				jsonDeviceExtnObj.put( "system_language", "" ); // string
				putStringArray( jsonDeviceExtnObj, "preferred_languages", "" ); // string
			}

			jsonDeviceExtnObj.put( "local_file_read_disable", "" ); // string

			jsonDeviceExtnObj.put( "windowless_disabled", false ); // boolean
			jsonDeviceExtnObj.put( "character_encoding", "UTF-16" ); // string
			jsonDeviceExtnObj.put( "bits_per_pixel", 32 ); // number

			{
				JSONObject jsonBrowserObj = new JSONObject();
				jsonBrowserObj.put( "browser_home_page", "" ); // string
				jsonBrowserObj.put( "browser_height", 0 ); // number
				jsonBrowserObj.put( "browser_width", 0 ); // number
				jsonBrowserObj.put( "browser_version", "" ); // string
				jsonBrowserObj.put( "browser_vendor", "" ); // string
				jsonBrowserObj.put( "web_engine", "" ); // string
				jsonBrowserObj.put( "cookie_life", "" ); // string
				jsonBrowserObj.put( "cookie_value", "" ); // string
				jsonBrowserObj.put( "cookie_enabled", true ); // boolean
				jsonBrowserObj.put( "javascript_version", "" ); // string

				jsonDeviceExtnObj.put( "browser", jsonBrowserObj );
			}

			jsonDeviceExtnObj.put( "product_sub", "" ); // string
			putStringArray( jsonDeviceExtnObj, "plugins", "" );
			jsonDeviceExtnObj.put( "platform", deviceInfo.osPlatform ); // string
			// Split on commas into the array https, http, ftp.
			putStringArray( jsonDeviceExtnObj, "hypertext_protocols", "https,http,ftp" ); // string

			jsonDeviceExtnObj.put( "network_status", true ); // boolean
			jsonDeviceExtnObj.put( "network_name", "" ); // string
			jsonDeviceExtnObj.put( "has_tls", true ); // boolean

			// ad_tracking
			{
				JSONObject jsonAdtrackingObj = new JSONObject();
				jsonAdtrackingObj.put( "id", sdkContext.bsp.YuMeBSP_GetAdvertisingId() ); // string
				jsonAdtrackingObj.put( "type", sdkContext.bsp.YuMeBSP_GetAdvertisingIdType() ); // string
				// limit carries the raw flag string, unlike device.dnt, which turns it into 0 or
				// 1.
				jsonAdtrackingObj.put( "limit", sdkContext.bsp.YuMeBSP_GetIsLimitAdTrackingEnabledFlag() ); // string

				jsonDeviceExtnObj.put( "ad_tracking", jsonAdtrackingObj );
			}

			populateQsParams( jsonDeviceExtnObj, JsonParamCategory.YuMeJSONAppParamsCategoryDeviceExtn );

			jsonDeviceObj.put( "ext", jsonDeviceExtnObj );

		} catch ( JSONException e ) {
			e.printStackTrace();
			logger.error( "Exception appending Device Ext Params to JSON Object." );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * ext holds the player node and an sdk node with version, config file version, survey, client
	 * data and array fields. A failure anywhere, including one rethrown from addPlayer, addSurvey
	 * or addClientData, leaves the whole ext node off the request.
	 */
	private void addExtension( JSONObject jsonRequestObj, YuMeAdBlockType poadType, boolean isPrefetchRequest ) throws JSONException, Exception {
		try {
			JSONObject jsonExtnObj = new JSONObject();
			// addPlayer rethrows its failures, so a player error lands in the catch below and sdk
			// is dropped along with player.
			addPlayer( jsonExtnObj );

			JSONObject jsonSDKExtnObj = new JSONObject();

			jsonSDKExtnObj.put( "playlist_version", "" ); // string
			jsonSDKExtnObj.put( "protocol_version", "" ); // string
			jsonSDKExtnObj.put( "version", SdkVersion.getVersion() ); // string

			putStringArray( jsonSDKExtnObj, "exclude_placements", "" );
			putStringArray( jsonSDKExtnObj, "exclude_ads", "" );

			jsonSDKExtnObj.put( "version", SdkVersion.getVersion() ); // string
			jsonSDKExtnObj.put( "sdk_url", "" ); // string
			jsonSDKExtnObj.put( "pre_fetch", false ); // Boolean

			putStringArray( jsonSDKExtnObj, "ad_guids", "" );

			// pre_fetch was already written as false above, so the key is present in every request
			// and is flipped only for prefetch calls.
			if ( isPrefetchRequest == true )
				jsonSDKExtnObj.put( "pre_fetch", true );

			jsonSDKExtnObj.put( "config_file_version", sdkContext.config.fileVersion );
			jsonSDKExtnObj.put( "is_embedded_in_acrobat", false ); // Boolean

			// Survey
			addSurvey( jsonSDKExtnObj );

			// ClientData
			addClientData( jsonSDKExtnObj );

			putStringArray( jsonSDKExtnObj, "mediation_sdks", "" );

			// Appends the query's comma-separated exclude_placements to the empty array made
			// above.
			populateQsParams( jsonSDKExtnObj, JsonParamCategory.YuMeJSONAppParamsCategoryYuMeSDKExtn );

			jsonExtnObj.put( "sdk", jsonSDKExtnObj );
			jsonRequestObj.put( "ext", jsonExtnObj );
		} catch ( JSONException e ) {
			e.printStackTrace();
			logger.error( "Exception appending Extension Params to JSON Object." );
		} catch ( Exception e ) {
			e.printStackTrace();
		}
	}

	/**
	 * HH:mm:ss Z yields text like 14:05:09 -0800. Locale.US keeps the digits and layout
	 * independent of the device locale.
	 */
	private String formatTime( Calendar c ) {
		SimpleDateFormat sdf = new SimpleDateFormat( "HH:mm:ss Z", Locale.US );
		return sdf.format( c.getTime() );
	}

	/**
	 * Two-digit month, two-digit day and four-digit year separated by slashes, with Locale.US for
	 * the same reason as formatTime.
	 */
	private String formatDate( Calendar c ) {
		SimpleDateFormat sdf = new SimpleDateFormat( "MM/dd/yyyy", Locale.US );
		return sdf.format( c.getTime() );
	}

	/**
	 * Builds ext.player from the ad view geometry, the content view size, the play type and the
	 * device display. It also stores the viewport string in playerViewport. Unlike most sections,
	 * failures are rethrown to addExtension.
	 */
	private void addPlayer( JSONObject jsonExtnObj ) throws JSONException, Exception {
		try {
			JSONObject jsonPlayerObj = new JSONObject();
			YuMeDeviceInfo deviceInfo = sdkContext.getDeviceManager().getDeviceInfo();
			jsonPlayerObj.put( "version", "" ); // string

			{
				JSONObject jsonFlashObj = new JSONObject();
				jsonFlashObj.put( "flash_major_version", "" );
				jsonFlashObj.put( "flash_minor_version", "" );
				jsonFlashObj.put( "flash_major_revision", "" );
				jsonFlashObj.put( "flash_minor_revision", "" );
				jsonFlashObj.put( "flash_version", "" );
				jsonPlayerObj.put( "flash", jsonFlashObj );
			}

			YuMeAdViewInfo yuMeAdViewInfo = sdkContext.getAppInfo().YuMeApp_GetAdViewInfo();
			String point = "";
			if ( yuMeAdViewInfo != null ) {
				jsonPlayerObj.put( "width", yuMeAdViewInfo.width ); // number
				jsonPlayerObj.put( "height", yuMeAdViewInfo.height ); // number
				jsonPlayerObj.put( "max_width", yuMeAdViewInfo.width ); // number
				jsonPlayerObj.put( "max_height", yuMeAdViewInfo.height ); // number

				// point is the ad view's left and top, joined by a comma.
				point = Integer.toString( yuMeAdViewInfo.left ) + "," + Integer.toString( yuMeAdViewInfo.top );
			} else { // No ad view info available
				logger.debug( "Setting empty ViewPort params for Player." );
				// With no ad view info, point is just a comma, leaving the two middle slots of the
				// viewport empty.
				point = ",";
				jsonPlayerObj.put( "width", 0 ); // number
				jsonPlayerObj.put( "height", 0 ); // number
				jsonPlayerObj.put( "max_width", 0 ); // number
				jsonPlayerObj.put( "max_height", 0 ); // number
			}

			int cvWidth, cvHeight;
			int cvSize[] = new int[2];
			// Width and height are read back from the two slots of the array handed to the
			// platform call.
			sdkContext.bsp.YuMeBSP_GetContentViewSize( cvSize );
			cvWidth = cvSize[0];
			cvHeight = cvSize[1];
			// The status and title bar height is subtracted only when ad view info exists to
			// supply it.
			cvHeight = ( yuMeAdViewInfo != null ) ? ( cvHeight - yuMeAdViewInfo.statusBarAndTitleBarHeight ) : ( cvHeight );
			// Layout is 0,0,W,H,left,top,W,H. For example, a 1080 by 1920 content view, a bar
			// height of 75 and an ad view at 0,200 give 0,0,1080,1845,0,200,1080,1845. With no ad
			// view info the same view gives 0,0,1080,1920,,,1080,1920.
			playerViewport = "0,0," + Integer.toString( cvWidth ) + "," + Integer.toString( cvHeight ) + "," + point + "," + Integer.toString( cvWidth ) + "," + Integer.toString( cvHeight );
			// CLICK_TO_PLAY maps to click_to_play, AUTO_PLAY maps to auto_play, and a null ad
			// params or any other play type gives none.
			String playType = "none";
			YuMeAdParams adParams = sdkContext.getAdParams();
			if ( adParams != null ) {
				if ( adParams.ePlayType == YuMePlayType.CLICK_TO_PLAY )
					playType = "click_to_play";
				else if ( adParams.ePlayType == YuMePlayType.AUTO_PLAY )
					playType = "auto_play";
			}

			// Both streaming flags are true only when device info is available.
			if ( deviceInfo != null ) {
				jsonPlayerObj.put( "streaming_audio", true ); // boolean
				jsonPlayerObj.put( "streaming_video", true ); // boolean
			} else {
				jsonPlayerObj.put( "streaming_audio", false ); // boolean
				jsonPlayerObj.put( "streaming_video", false ); // boolean
			}

			jsonPlayerObj.put( "has_video_encoder", false ); // boolean
			jsonPlayerObj.put( "is_debug", false ); // boolean
			jsonPlayerObj.put( "max_level_idc", "0" ); // string
			jsonPlayerObj.put( "volume", sdkContext.bsp.YuMeBSP_GetDeviceVolume() ); // number

			jsonPlayerObj.put( "type", "" ); // string
			jsonPlayerObj.put( "color", "" ); // string

			jsonPlayerObj.put( "ovp_type_id", "" ); // string
			jsonPlayerObj.put( "ovp_type_name", "" ); // string
			jsonPlayerObj.put( "ovp_type_description", "" ); // string
			// ytp carries the viewport string built above, and ypt carries the play type text.
			jsonPlayerObj.put( "ytp", playerViewport );// string
			jsonPlayerObj.put( "ypt", playType ); // string
			jsonPlayerObj.put( "window_active", true ); // boolean

			// Device Display
			if ( deviceInfo != null ) {
				jsonPlayerObj.put( "window_depth", deviceInfo.displayDpi );// number
				jsonPlayerObj.put( "window_width", deviceInfo.displayWidth ); // number
				jsonPlayerObj.put( "window_height", deviceInfo.displayHeight ); // number
			} else {
				jsonPlayerObj.put( "window_depth", 0 );// number
				jsonPlayerObj.put( "window_width", 0 ); // number
				jsonPlayerObj.put( "window_height", 0 ); // number
			}

			jsonPlayerObj.put( "window_url", "" ); // string
			jsonPlayerObj.put( "window_referrer_url", "" ); // string
			jsonPlayerObj.put( "domain_url", "" ); // string
			jsonPlayerObj.put( "mouse_inside_frame", "0,0" );// string

			jsonExtnObj.put( "player", jsonPlayerObj );
		} catch ( JSONException e ) {
			logger.error( "Exception appending Player Params to JSON Object." );
			// Rethrown so that addExtension drops the whole ext node.
			throw e;
		} catch ( Exception e ) {
			throw e;
		}
	}

	/**
	 * The survey is always reported as disabled, using the string false rather than a boolean.
	 * Errors are logged and rethrown to addExtension.
	 */
	private void addSurvey( JSONObject jsonSDKExtnObj ) throws JSONException, Exception {
		try {
			JSONObject jsonSurveyObj = new JSONObject();
			jsonSurveyObj.put( "enabled", "false" ); // string
			jsonSurveyObj.put( "type", "" ); // string
			jsonSDKExtnObj.put( "survey", jsonSurveyObj );
		} catch ( JSONException e ) {
			logger.error( "Exception appending Survey Params to JSON Object." );
			throw e;
		} catch ( Exception e ) {
			throw e;
		}
	}

	/**
	 * With no catch here, any failure goes straight to addExtension's handler.
	 */
	private void addClientData( JSONObject jsonSDKExtnObj ) throws JSONException, Exception {
		JSONObject jsonClientData = new JSONObject();
		jsonClientData.put( "local", "" ); // string
		jsonSDKExtnObj.put( "client_data", jsonClientData );
	}

	/**
	 * Overwrites or extends fields of targetObj for one category, using values from getQsValue. A
	 * missing key yields an empty string, so number fields take their fallback both when the key
	 * is absent and when its text is not numeric. Categories without a case leave the object
	 * untouched. Callers place defaults first, because put replaces a value while putStringArray
	 * appends to one.
	 */
	private void populateQsParams( JSONObject targetObj, JsonParamCategory category ) throws JSONException, Exception {
		if ( targetObj == null ) {
			logger.error( "populateQsParamsInJsonObject(): Invalid input received." );
			return;
		}

		switch ( category ) {
		case YuMeJSONAppParamsCategoryContent: {
			targetObj.put( "title", getQsValue( "title" ) ); // string
			break;
		}
		case YuMeJSONAppParamsCategoryContentExtn: {
			targetObj.put( "guid", getQsValue( "guid" ) ); // string

			try {
				// ad_break=2 gives 2, while ad_break=x or no ad_break gives 0; duration follows
				// the same rule.
				int num = Integer.parseInt( getQsValue( "ad_break" ) );
				targetObj.put( "ad_break", num ); // number
			} catch ( NumberFormatException ex ) {
				targetObj.put( "ad_break", 0 ); // number
			}

			try {
				int num = Integer.parseInt( getQsValue( "duration" ) );
				targetObj.put( "duration", num ); // number
			} catch ( NumberFormatException ex ) {
				targetObj.put( "duration", 0 ); // number
			}

			putStringArray( targetObj, "tags", getQsValue( "tags" ) );

			putStringArray( targetObj, "categories", getQsValue( "categories" ) );

			break;
		}
		case YuMeJSONAppParamsCategoryDevice: {
			String str = getQsValue( "ip" );
			// ip wins over client_ip, and when neither is present the loopback address is sent.
			if ( str == "" ) {
				str = getQsValue( "client_ip" );
			}
			str = ( str == "" ) ? "127.0.0.1" : str;
			targetObj.put( "ip", str );// string

			break;
		}
		case YuMeJSONAppParamsCategoryDeviceExtn: {
			String value = getQsValue( "app_screen" );
			String resetValue = ( value == "" ) ? "main" : value;
			resetValue = "app://" + sdkContext.bsp.YuMeBSP_GetAppName() + "/" + resetValue + "/" + sdkContext.bsp.YuMeBSP_GetAppVersion();
			targetObj.put( "embedded_in", resetValue );// string

			break;
		}

		case YuMeJSONAppParamsCategoryDeviceGeo: {
			// A missing or unparsable lat stays 0.0, and lon below follows the same rule.
			float value = 0.0f;
			try {
				value = Float.parseFloat( getQsValue( "lat" ) );
			} catch ( NumberFormatException ex ) {
			}
			float value1 = 0.0f;
			try {
				value1 = Float.parseFloat( getQsValue( "lon" ) );
			} catch ( NumberFormatException ex ) {
			}

			// Both values must be strictly positive, so lat=37.7 with lon=-122.4 keeps type 1 even
			// though both are given.
			if ( value > 0.0f && value1 > 0.0f )
				targetObj.put( "type", 3 );// number

			targetObj.put( "lat", value ); // float

			targetObj.put( "lon", value1 ); // float
			String str = getQsValue( "country" );
			// A country missing from both lists is sent as USA.
			str = ( str == "" ) ? "USA" : str;
			targetObj.put( "country", str ); // string

			targetObj.put( "city", getQsValue( "city" ) ); // string
			targetObj.put( "zip", getQsValue( "zip" ) ); // string

			break;
		}
		case YuMeJSONAppParamsCategoryDeviceGeoExtn: {
			targetObj.put( "state", getQsValue( "state" ) ); // string
			break;
		}
		case YuMeJSONAppParamsCategoryUser: {
			String strgen = getQsValue( "gender" );
			// male and female, in any letter case, become M and F; any other text passes through
			// unchanged.
			if ( strgen.equalsIgnoreCase( "male" ) )
				strgen = "M";
			else if ( strgen.equalsIgnoreCase( "female" ) )
				strgen = "F";

			// A gender missing from both lists becomes 0.
			strgen = ( strgen == "" ) ? "0" : strgen;

			targetObj.put( "gender", strgen ); // string
			try {
				targetObj.put( "yob", Integer.parseInt( getQsValue( "yob" ) ) ); // Integer
			} catch ( NumberFormatException ex ) {
				// A yob that is missing or not an integer is sent as 1000.
				targetObj.put( "yob", 1000 ); // Integer
			}
			break;
		}
		case YuMeJSONAppParamsCategoryUserDemography: {
			try {
				targetObj.put( "age", Integer.parseInt( getQsValue( "age" ) ) ); // number
			} catch ( NumberFormatException ex ) {
				targetObj.put( "age", 0 ); // number
			}
			targetObj.put( "income", getQsValue( "income" ) ); // string

			putStringArray( targetObj, "keywords", getQsValue( "keywords" ) );

			putStringArray( targetObj, "interests", getQsValue( "interests" ) );

			targetObj.put( "education", getQsValue( "education" ) ); // string
			break;
		}

		case YuMeJSONAppParamsCategoryAccelerometer: {
			// The three axes succeed or fail together. For example, xaxis=3 with yaxis missing
			// first puts 3, then the catch resets all three to 0.
			try {
				targetObj.put( "xaxis", Integer.parseInt( getQsValue( "xaxis" ) ) ); // number
				targetObj.put( "yaxis", Integer.parseInt( getQsValue( "yaxis" ) ) ); // number
				targetObj.put( "zaxis", Integer.parseInt( getQsValue( "zaxis" ) ) ); // number
			} catch ( NumberFormatException ex ) {
				targetObj.put( "xaxis", 0 ); // number
				targetObj.put( "yaxis", 0 ); // number
				targetObj.put( "zaxis", 0 ); // number
			}
			break;
		}
		case YuMeJSONAppParamsCategoryYuMeSDKExtn: {
			
				// Appends onto the exclude_placements array that addExtension created.
				putStringArray( targetObj, "exclude_placements", getQsValue( "exclude_placements" ) );
			

			
			break;
		}
		default: {
			break;
		}
		}
	}

	// Updated QS params take precedence over the ad params' QS params
	private String getQsValue( String key ) {
		// The find methods return the empty literal when no name matches, and this check
		// recognises it; only then is the ad params list searched. For example, updated
		// gender=female and ad params gender=male give female.
		String retStrValue = findUpdatedQsValue( key );
		if ( retStrValue == "" ) {
			retStrValue = findQsValue( key );
		}
		return retStrValue;
	}

	/**
	 * Splits the ad params' qsParams on & and then each piece on =. Only pieces with a name and a
	 * non-empty second part are kept: a=b=c keeps b, while a= and a bare a are dropped. A null ad
	 * params or query string leaves the list empty.
	 */
	private void parseQsParams() throws Exception {
		try {
			String[] strArr;
			String[] strArrValues;
			YuMeAdParams adParams = sdkContext.getAdParams();
			String strInput = null;
			int totalTagsFetched = 0;
			if ( adParams != null ) {
				if ( adParams.qsParams != null )
					strInput = adParams.qsParams;
			}

			if ( strInput != null ) {
				strArr = strInput.split( "&" );
				if ( strArr != null ) {
					for ( int iCount = 0; iCount < strArr.length; iCount++ ) {
						if ( strArr[iCount].equals( "" ) )
							continue; // Empty

						strArrValues = strArr[iCount].split( "=" );
						if ( strArrValues != null && strArrValues.length > 1 ) {
							QSParams qs = new QSParams();
							qs.name = strArrValues[0];
							qs.value = strArrValues[1];
							// The index always equals the count so far, so this appends in input
							// order. Lookups take the first match, so a duplicate name later in
							// the string is never read.
							qsParams.add( totalTagsFetched, qs );
							totalTagsFetched++;
						}
					}
				}
			}
		} catch ( Exception e ) {
			// A null list makes findQsValue return empty for every key. The exception still
			// reaches buildRequest, which then returns null.
			qsParams = null; // we should invalidate the array
			throw e;
		}
	}

	/**
	 * Applies the same splitting rules as parseQsParams to the app info's updated query string,
	 * filling updatedQsParams instead.
	 */
	private void parseUpdatedQsParams() throws Exception {
		try {
			String[] strArr;
			String[] strArrValues;
			// A null string leaves the list empty, while a failure in this call goes to the catch
			// below.
			String strInput = sdkContext.getAppInfo().YuMeApp_GetUpdatedQSParams();

			int totalTagsFetched = 0;

			if ( strInput != null ) {
				strArr = strInput.split( "&" );
				if ( strArr != null ) {
					for ( int iCount = 0; iCount < strArr.length; iCount++ ) {
						if ( strArr[iCount].equals( "" ) )
							continue; // Empty

						strArrValues = strArr[iCount].split( "=" );
						if ( strArrValues != null && strArrValues.length > 1 ) {
							QSParams qs = new QSParams();
							qs.name = strArrValues[0];
							qs.value = strArrValues[1];
							// Appends in input order, so on a duplicate name the earliest pair
							// wins in findUpdatedQsValue.
							updatedQsParams.add( totalTagsFetched, qs );
							totalTagsFetched++;
						}
					}
				}
			}
		} catch ( Exception e ) {
			updatedQsParams = null; // we should invalidate the array
			throw e;
		}
	}

	/**
	 * Case-insensitive search that returns the first matching value. It returns the empty literal
	 * when the key or list is null or when nothing matches.
	 */
	private String findQsValue( String key ) {
		String retStrValue = "";
		if ( key != null && qsParams != null ) {
			for ( int iCount = 0; iCount < qsParams.size(); iCount++ ) {
				if ( qsParams.get( iCount ).name.equalsIgnoreCase( key ) == true ) {
					retStrValue = qsParams.get( iCount ).value;
					break;
				}
			}
		}
		return retStrValue;
	}

	/**
	 * Same search over the updated list: case-insensitive, first match wins, and the empty literal
	 * for a null key, a null list or no match.
	 */
	private String findUpdatedQsValue( String key ) {
		String retStrValue = "";
		if ( key != null && updatedQsParams != null ) {
			for ( int iCount = 0; iCount < updatedQsParams.size(); iCount++ ) {
				if ( updatedQsParams.get( iCount ).name.equalsIgnoreCase( key ) == true ) {
					retStrValue = updatedQsParams.get( iCount ).value;
					break;
				}
			}
		}
		return retStrValue;
	}

	// ////////////////////////////////////////////////////////////////
	// HELPER FUNCTIONS
	// ////////////////////////////////////////////////////////////////

	private void putIntArray( JSONObject jsonObject, String key, int[] arr ) throws JSONException, Exception {
		// Appends each int to the array already stored under key, or to a new one if the key is
		// absent or holds a non-array, and then stores the array back.
		try {
			JSONArray ratingArray = jsonObject.optJSONArray( key );
			if ( ratingArray == null )
				ratingArray = new JSONArray();

			if ( ratingArray != null ) {
				if ( arr != null ) {
					for ( int i = 0; i < arr.length; i++ )
						ratingArray.put( arr[i] );
				}
				jsonObject.put( key, ratingArray );
			}
		} catch ( JSONException e ) {
			logger.error( "Exception appending " + key + " JSON Array." );
			throw e;
		} catch ( Exception e ) {
			throw e;
		}
	}

	/**
	 * Appends the comma-separated pieces of str, skipping empty ones, so a,,b adds a and b. A null
	 * or empty str adds nothing but still leaves an array under key. This is how the defaults
	 * create empty arrays that populateQsParams later extends.
	 */
	private void putStringArray( JSONObject jsonObject, String key, String str ) throws JSONException, Exception {
		try {
			JSONArray ratingArray = jsonObject.optJSONArray( key );
			if ( ratingArray == null )
				ratingArray = new JSONArray();

			if ( ratingArray != null ) {
				if ( str != null && str != "" ) {
					String[] arr = str.split( "," );
					if ( arr != null ) {
						for ( int i = 0; i < arr.length; i++ ) {
							if ( arr[i].equals( "" ) )
								continue;
							ratingArray.put( arr[i] );
						}
					}
				}
				jsonObject.put( key, ratingArray );
			}
		} catch ( JSONException e ) {
			logger.error( "Exception appending " + key + " JSON Array." );
			throw e;
		} catch ( Exception e ) {
			throw e;
		}
	}

	/**
	 * One parsed query pair. The parse methods set both fields right after creating it, so a
	 * stored pair never has a null name.
	 */
	public class QSParams {
		String name = null;
		String value = null;
	}
}
