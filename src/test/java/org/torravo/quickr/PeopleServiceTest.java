/*
 * Runs each PeopleService call against FlickrStub on a free local port, plus the failure paths: a
 * Flickr error answer, a fail status without an err element, and an HTTP status other than 200.
 * The server and a service built from explicit properties live in static fields, set up once
 * before the class and stopped after it.
 */
package org.torravo.quickr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.URL;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import stubs.FlickrStub;

/**
 * Each PeopleService call against the stand-in Flickr of stubs/, and the error paths they rest on.
 */
public class PeopleServiceTest {

	private static HttpServer server;
	private static String restUrl;
	private static PeopleService people;

	@BeforeClass
	public static void startStub() throws Exception {
		// Port 0 lets the server pick a free port; the port it took is read back from its address
		// to build the REST URL.
		server = FlickrStub.start(new File("stubs/flickr.xml"), 0);
		restUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/services/rest/";
		Properties p = new Properties();
		p.setProperty("flickr.rest.url", restUrl);
		// The stub answers only when api_key equals the apikey attribute of its data file's root,
		// else error 100, and signs with that file's secret attribute, so both values here must
		// match that file.
		p.setProperty("flickr.api.key", "0cedd794dbb762304251864e182e30b7");
		p.setProperty("flickr.secret", "9a64b691a39035de");
		p.setProperty("flickr.static.url", "http://static.example/");
		people = new PeopleService(p);
	}

	@AfterClass
	public static void stopStub() {
		server.stop(0);
	}

	@Test
	public void findByUserNameWithSpace() throws Exception {
		// The stub decodes the query with URLDecoder, so the space has to arrive encoded and
		// decode back to "bob smith".
		UserResponse user = people.findByUserName("bob smith");
		assertEquals("20001002@N01", user.getNsId());
		assertEquals("bob smith", user.getUserName());
	}

	@Test
	public void findByEmail() throws Exception {
		// URLDecoder reads a bare + as a space, so this only matches if the client sends the +
		// encoded as %2B.
		assertEquals("20001003@N01", people.findByEmail("carol+photos@example.com").getNsId());
	}

	@Test
	public void getInfo() throws Exception {
		PersonResponse person = people.getInfo("20001001@N01");
		assertEquals("alice", person.getUserName());
		assertEquals("Alice Marsh", person.getRealName());
		assertEquals("Lisbon, Portugal", person.getLocation());
		assertTrue(person.isPro());
		assertEquals(3, person.getPhotoCount());
		assertEquals("http://static.example/11/buddyicons/20001001@N01.jpg", person.getIconUrl());
	}

	@Test
	public void getPublicPhotosLeavesPrivateOut() throws Exception {
		PhotosResponse photos = people.getPublicPhotos("20001001@N01");
		// The stub counts only photos with public="1" here, while getInfo counts every photo
		// element, which is why the same user shows 3 photos there and 2 here.
		assertEquals(2, photos.getTotal());
		List<PhotosResponse.Photo> list = photos.getPhotos();
		assertEquals(2, list.size());
		for (PhotosResponse.Photo photo : list) {
			assertFalse("Family dinner".equals(photo.getTitle()));
		}
		PhotosResponse.Photo first = list.get(0);
		assertEquals("Harbour at dawn", first.getTitle());
		assertEquals("20001001@N01", first.getOwner());
		assertEquals("http://static.example/101/3001_ab12cd34.jpg", first.getUrl());
	}

	@Test
	public void getPublicGroups() throws Exception {
		List<GroupsResponse.Group> groups = people.getPublicGroups("20001002@N01").getGroups();
		assertEquals(1, groups.size());
		assertEquals("Night Clubs", groups.get(0).getName());
		assertTrue(groups.get(0).isEighteenPlus());
		assertFalse(groups.get(0).isAdmin());
	}

	@Test
	public void getUploadStatusIsSignedAndAccepted() throws Exception {
		// The stub recomputes the MD5 of its secret plus every sorted argument but api_sig, then
		// finds the user whose token matches; remaining bandwidth is max minus used, 104857600 -
		// 99614720 = 5242880.
		UserResponse status = people.getUploadStatus(new AuthResponse.Token("72157002-b0b00002"), "20001002@N01");
		assertEquals("20001002@N01", status.getNsId());
		assertEquals(104857600L, status.getBandwidthMax());
		assertEquals(99614720L, status.getBandwidthUsed());
		assertEquals(5242880L, status.getBandwidthRemaining());
		assertEquals(5242880L, status.getFileSizeMax());
	}

	@Test
	public void flickrErrorCarriesCodeAndMessage() throws Exception {
		try {
			// An unknown user name makes the stub answer code 1 with message "User not found",
			// which the exception must carry.
			people.findByUserName("nobody");
			fail();
		} catch (FlickrResponseException fre) {
			assertEquals(FlickrResponse.Status.FAIL, fre.getStatus());
			assertEquals(FlickrResponse.ErrorCode.USER_NOT_FOUND, fre.getErrorCode());
			assertTrue(fre.getMessage(), fre.getMessage().endsWith("User not found"));
		}
	}

	@Test
	public void failWithoutErrElementCarriesStatusAlone() throws Exception {
		try {
			// Built straight from bytes with no HTTP involved, so only the status parsing is
			// exercised.
			new UserResponse(new ByteArrayInputStream("<rsp stat=\"fail\"/>".getBytes("UTF-8")));
			fail();
		} catch (FlickrResponseException fre) {
			assertEquals(FlickrResponse.Status.FAIL, fre.getStatus());
			assertNull(fre.getErrorCode());
		}
	}

	@Test(expected = QuickrException.class)
	public void httpStatusOtherThan200Throws() throws Exception {
		// The stub gives 404 for any path but /services/rest/, so this path must make Get throw.
		new Get(new URL(restUrl + "missing")).execute();
	}
}
