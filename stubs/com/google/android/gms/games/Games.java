package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

/** Stand-in for Google Play games services, which are not served here: nobody is ever signed in. */
public final class Games {

    private Games() {
    }

    /** The leaderboards screen of the signed-in player: null, as nobody is signed in. */
    public static Intent getLeaderboardsIntent(Context context) {
        return null;
    }
}
