// Stand-in for the push service's message: the extras of the intent that delivered it.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    final Bundle data;

    RemoteMessage(Bundle data) {
        this.data = data;
    }
}
