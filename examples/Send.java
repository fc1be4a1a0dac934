/*
 * Command-line example that runs a verify request for the key in args[3] against the base URL in
 * args[0], then sends one high-priority plain-text notification with event args[1] and description
 * args[2] to every key from args[3] on, printing each parsed answer.
 */
import de.briletro.nma.client.NMAClient;
import de.briletro.nma.client.NMAResult;
import de.briletro.nma.client.request.ContentType;
import de.briletro.nma.client.request.NotifyRequest;
import de.briletro.nma.client.request.Priority;
import de.briletro.nma.client.request.VerifyRequest;

/**
 * Verifies the first key, then notifies all: Send BASEURL EVENT DESCRIPTION APIKEY...
 */
public class Send {

	public static void main(String[] args) throws Exception {
		NMAClient client = new NMAClient(args[0]);
		VerifyRequest verify = new VerifyRequest();
		// Fewer than four arguments end main here, or at args[0] when none are given, with an
		// ArrayIndexOutOfBoundsException.
		verify.setApiKey(args[3]);
		print("verify", client.execute(verify, new NMAResult()));

		NotifyRequest notify = new NotifyRequest();
		// Starting at index 3 means the verified key is notified too, alongside any further keys.
		for (int i = 3; i < args.length; i++) {
			notify.addApiKey(args[i]);
		}
		notify.setApplication("Send example");
		notify.setEvent(args[1]);
		notify.setDescription(args[2]);
		notify.setPriority(Priority.HIGH);
		notify.setUrl("https://example.org/");
		notify.setContentType(ContentType.TEXT_PLAIN);
		print("notify", client.execute(notify, new NMAResult()));
	}

	static void print(String call, NMAResult result) {
		System.out.println(call + ": " + result.getType() + " code=" + result.getCode() + " remaining=" + result.getRemaining()
				+ " resettimer=" + result.getResettimer() + " message=" + result.getMessage());
	}

}
