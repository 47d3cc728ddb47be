/*
 * Command-line walk through the people calls: the first argument is resolved to an nsid, and that
 * nsid drives getInfo, the public photo and group lists and, when a second argument is given as
 * auth token, the upload status. Each result is printed to standard output. A
 * FlickrResponseException from any call skips the calls after it and prints only its message; any
 * other QuickrException, as from setting up the service, leaves main.
 */
import org.torravo.quickr.AuthResponse;
import org.torravo.quickr.FlickrResponseException;
import org.torravo.quickr.GroupsResponse;
import org.torravo.quickr.PeopleService;
import org.torravo.quickr.PersonResponse;
import org.torravo.quickr.PhotosResponse;
import org.torravo.quickr.QuickrException;
import org.torravo.quickr.UserResponse;

/**
 * Prints what Flickr holds of one user. Arguments: a user name, or an email address, and
 * optionally an auth token for the upload status. Settings come from flickr.properties on the
 * class path.
 */
public class PeopleExample {

	public static void main(String[] args) throws QuickrException {
		PeopleService people = new PeopleService();
		try {
			// Any '@' in the argument picks the email lookup, else the user-name lookup; with no
			// argument at all args[0] throws before any call is made.
			UserResponse user = args[0].indexOf('@') >= 0 ? people.findByEmail(args[0]) : people.findByUserName(args[0]);
			String nsid = user.getNsId();
			System.out.println("nsid: " + nsid);
			PersonResponse person = people.getInfo(nsid);
			System.out.println(person.getUserName() + " (" + person.getRealName() + "), " + person.getLocation() + ", "
					+ person.getPhotoCount() + " photos, icon " + person.getIconUrl());
			for (PhotosResponse.Photo photo : people.getPublicPhotos(nsid).getPhotos()) {
				System.out.println("photo: " + photo.getTitle() + " " + photo.getUrl());
			}
			for (GroupsResponse.Group group : people.getPublicGroups(nsid).getGroups()) {
				System.out.println("group: " + group.getName());
			}
			if (args.length > 1) {
				UserResponse status = people.getUploadStatus(new AuthResponse.Token(args[1]), nsid);
				System.out.println("bandwidth: " + status.getBandwidthUsed() + " of " + status.getBandwidthMax() + " bytes used, "
						+ status.getBandwidthRemaining() + " left; files up to " + status.getFileSizeMax() + " bytes");
			}
		} catch (FlickrResponseException fre) {
			System.out.println(fre.getMessage());
		}
	}
}
