/* Stand-in for emojicon (not served): the click callback of the emoji grid. The grid itself is
 * drawn by EmojiconsFragment. */
package com.rockerhieu.emojicon;

import com.rockerhieu.emojicon.emoji.Emojicon;

public class EmojiconGridFragment {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }
}
