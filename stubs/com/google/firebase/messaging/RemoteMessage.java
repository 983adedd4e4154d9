// Stand-in for the push service's message: nothing in the app reads a message's content, so it
// carries none.
package com.google.firebase.messaging;

public class RemoteMessage {
}
