/*
 * Firebase messaging service whose onMessageReceived override is empty, so incoming messages run
 * no app code.
 */
package email.com.gmail.luccapedersolijunior.enemgabarito2018;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage message){
    }
}
