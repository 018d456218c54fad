package app.hallow.android;

/**
 * Data-binding variable ids, as the data-binding compiler writes them. Each id is the one the
 * binding class of the caller's layout dispatches on in setVariable.
 */
public class BR {
  public static final int _all = 0;
  public static final int chapterCount = 19;
  public static final int chapterId = 20;
  public static final int encodedCss = 41;
  public static final int getStoredBibleTextSize = 47;
  public static final int highlightedVerses = 56;
  public static final int index = 62;
  public static final int onClickBuildYourOwn = 106;
  public static final int onExternalLinkTapped = 115;
  public static final int onNestedScroll = 125;
  public static final int onOverscroll = 127;
  public static final int onTapBottomContent = 153;
  public static final int onTapTopContent = 154;
  public static final int onVerseTapped = 159;
  public static final int selectedVerses = 193;
  public static final int showFurtherListeningTitle = 200;
  public static final int textSize = 226;
  public static final int translationName = 232;
  public static final int uriData = 235;
}
