/*
 * Holds shared text values in public static String fields with no initializers and no methods, so
 * each field reads as null until some code assigns it, and callers must assign a value before
 * reading it. The fields are neither final nor volatile, so any class can overwrite them, and the
 * whole program shares a single copy of each field rather than one per instance.
 */
package app.settings;

/** Text values that are assigned at runtime. */
public class ConstantStrings {
	
	/**
	 * Each field stands alone: setting one never sets or clears another, so every value a reader
	 * needs must be assigned separately.
	 */
	public static String calendarDateText;
	public static String applicationVersion;
	public static String userLanguage;
	public static String calendarWeekText;
	public static String failedRunsDayText;
	public static String failedRunsRunText;
	public static String failedRunsTypeText;
	public static String failedRunsCauseText;
	public static String statusBarMessage;
	public static String statusBarNotification;
	public static String loginUserNameText;
	public static String loginPasswordText;
	public static String jumpConfirmationText;
	public static String unfinishedRunClickHereText;
	public static String unfinishedRunMovedText;
	public static String unfinishedRunNotFinishedText;
	public static String licenseNoteText;
	public static String licenseUseRightsText;
	public static String licenseEnterpriseStatesRightsText;
	public static String licenseEnterpriseRightsText;
	public static String licenseDayText;
	public static String licenseWeekText;
	public static String licenseMonthText;
	public static String licenseMonthsText;
	public static String licenseNMonthsText;
	
	/**
	 * hostKeyNumber is stored as a String like the rest, so any numeric use requires parsing it
	 * first.
	 */
	public static String hostKeyNumber;
	public static String hostName;
	public static String hostBrokerUrl;
	public static String hostTenantId;
	public static String hostUserName;
	public static String hostUserPassword;
	public static String hostEncryptionKey;
	public static String hostAlias;
	public static String deleteUserText;
	public static String resetPasswordText;
	public static String deleteUserConfirmText;
	public static String passwordResetText;
	public static String errorLogText;
	public static String connectionDelayText;
	public static String contactingVtomText;
	public static String allowText;
	public static String jesExtendedStatusText;
	public static String dateText;
	public static String jesJobText;
	public static String jesProcessingText;
	public static String jesProcessText;
	public static String jesSystemText;
	public static String subTenantText;
	
	public static String wrongPasswordText;
	public static String savedSessionText;
	public static String codeSigningCertificateText;
	public static String configurationText;
	
	/**
	 * Assigning any of these again replaces the earlier text, since no previous value is kept.
	 */
	public static String expirationNearText;
	public static String expirationElapsedText;
	public static String updatePluginText;
	}
