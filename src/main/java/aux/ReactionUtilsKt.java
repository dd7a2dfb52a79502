/*
 * Translates a reaction unit's numeric type code into a request string, into a drawable resource,
 * and back from a request string, and shows or hides a background view by the unit's on flag.
 * getRequestType and getTypeFromRequest are inverses over the six codes 5, 10, 20, 30, 40 and 50,
 * and getImage picks drawables by those same codes. All methods are static and share no state.
 */
package aux;

import android.text.TextUtils;
import android.view.View;

import ru.belrolia.reader4.data.reaction.ReactionUnit;
import ru.belrolia.victory75.R;

public final class ReactionUtilsKt {
    /**
     * Gives the unit's count as decimal text, so a number of 12 yields "12".
     */
    public static final String getTextNumber(ReactionUnit $this$getTextNumber) {
        Preconditions.checkNotNullParameter($this$getTextNumber, "$this$getTextNumber");
        return String.valueOf($this$getTextNumber.getNumber());
    }

    public static final String getRequestType(ReactionUnit $this$getRequestType) {
        Preconditions.checkNotNullParameter($this$getRequestType, "$this$getRequestType");
        int type = $this$getRequestType.getType();
        String requestType = null;
        // Codes map 5 to "like", 10 to "haha", 20 to "wow", 30 to "sad", 40 to "angry" and 50 to
        // "dislike"; code 0 and any other code leave the result null, so callers must handle a
        // null request type.
        if (type != 0) {
        if (type != 5) {
        if (type != 10) {
        if (type != 20) {
        if (type != 30) {
        if (type != 40) {
        if (type == 50) {
        requestType = "dislike";
        }
        } else {
        requestType = "angry";
        }
        } else {
        requestType = "sad";
        }
        } else {
        requestType = "wow";
        }
        } else {
        requestType = "haha";
        }
        } else {
        requestType = "like";
        }
        }
        return requestType;
    }

    public static final void setupBg(ReactionUnit $this$setupBg, View view) {
        Preconditions.checkNotNullParameter($this$setupBg, "$this$setupBg");
        // A missing view is skipped instead of failing, so callers may pass an optional view.
        if (view == null) {
            return;
        }
        if ($this$setupBg.isOn()) {
            // 0 is View.VISIBLE.
            view.setVisibility(0);

        } else {
            // 4 is View.INVISIBLE, which hides the background but keeps its space in the layout.
            view.setVisibility(4);
        }
    }

    public static final int getImage(ReactionUnit $this$getImage) {
        Preconditions.checkNotNullParameter($this$getImage, "$this$getImage");
        int type = $this$getImage.getType();

        // Each known code picks its pressed drawable when isOn is true and its normal drawable
        // otherwise; code 0 or any unknown code falls through to the like drawables, the same as
        // code 5.
        if (type != 5) {
            if (type != 10) {
                if (type != 20) {
                    if (type != 30) {
                        if (type != 40) {
                            if (type != 50) {
                                if ($this$getImage.isOn()) {
                                    return R.drawable.emoji_like_button_on;
                                }
                                return R.drawable.emoji_like_button;
                            } else if ($this$getImage.isOn()) {
                                return R.drawable.emoji_dislike_button_on;

                            } else {
                                return R.drawable.emoji_dislike_button;
                            }
                        } else if ($this$getImage.isOn()) {
                            return R.drawable.emoji_angry_button_on;

                        } else {
                            return R.drawable.emoji_angry_button;
                        }
                    } else if ($this$getImage.isOn()) {
                        return R.drawable.emoji_sad_button_on;

                    } else {
                        return R.drawable.emoji_sad_button;
                    }
                } else if ($this$getImage.isOn()) {
                    return R.drawable.emoji_wow_button_on;

                } else {
                    return R.drawable.emoji_wow_button;
                }
            } else if ($this$getImage.isOn()) {
                return R.drawable.emoji_haha_button_on;

            } else {
                return R.drawable.emoji_haha_button;
            }
        } else if ($this$getImage.isOn()) {
            return R.drawable.emoji_like_button_on;

        } else {
            return R.drawable.emoji_like_button;
        }
    }

    public static final int getTypeFromRequest(String request) {
        // TextUtils.isEmpty is true for both null and "", so either input returns code 0.
        boolean invalid = TextUtils.isEmpty(request);
        int i = 0;
        if (invalid) {
            return 0;
        }
        if (request != null) {
            // Matching is case-sensitive, so a string outside the six names, such as "Like",
            // leaves i at 0, the same result as empty input; for the six known codes,
            // getTypeFromRequest(getRequestType(u)) returns u's own code.
            switch (request) {
                case "like":
                    i = 5;
                    break;
                case "haha":
                    i = 10;
                    break;
                case "wow":
                    i = 20;
                    break;
                case "sad":
                    i = 30;
                    break;
                case "angry":
                    i = 40;
                    break;
                case "dislike":
                    i = 50;
                    break;
            }
        }
        return i;
    }


}
