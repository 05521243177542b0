import com.fensalor.jms.client.admin.IMqManager;
import com.fensalor.jms.client.admin.IQueueManager;
import com.fensalor.jms.client.admin.MessageIdentifier;
import com.fensalor.jms.client.admin.MqAdminObjectFactory;
import com.fensalor.jms.client.admin.loginer.jndi.JndiLoginerImpl;

/**
 * Logs in to a router, creates a queue, puts and browses a message, prints the queue's state,
 * removes the queue and logs out. Arguments: host port user password.
 */
public class AdminExample {
	public static void main(String[] args) throws Exception {
		JndiLoginerImpl loginer = new JndiLoginerImpl(args[0], Integer.parseInt(args[1]), args[2], args[3]);
		loginer.login();
		try {
			IMqManager manager = new MqAdminObjectFactory(loginer).createMqManager();
			System.out.println("Router " + manager.getRouterName() + " at " + manager.getServerIP() + ":" + manager.getServerPort());
			IQueueManager queue = manager.createQueue("example.queue", "jms/example.queue", 64, 60);
			queue.putMessage("Hello from the admin example");
			for (Object message : queue.browseMessages()) {
				MessageIdentifier id = (MessageIdentifier) message;
				System.out.println("Browsed " + id.getJmsMessageId() + ": " + id.getTextMessageContent());
			}
			System.out.println("Queue example.queue is " + queue.getRunningState() + " with " + queue.getMessageCount() + " message(s)");
			manager.removeQueue("example.queue");
			System.out.println("Queue example.queue removed");
		} finally {
			loginer.logout();
		}
	}
}
