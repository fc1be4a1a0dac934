package de.briletro.nma.client;

import de.briletro.http.simplerequest.Result;
import de.briletro.http.simplerequest.SimpleHTTPRequest;
import de.briletro.http.simplerequest.StatusCodeListener;
import de.briletro.http.simplerequest.exception.ParserException;
import de.briletro.http.simplerequest.exception.StatusCodeException;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Simple client to interact with Notify My Android's API<br>
 * This class extends {@link SimpleHTTPRequest}, specifically
 * designed for the NMA API
 *
 */
public class NMAClient extends SimpleHTTPRequest {

	/**
	 * Creates new NMA client
	 *
	 * @param baseUrl base URL of the NMA API
	 */
	public NMAClient(String baseUrl) {
		super(baseUrl);
		// any HTTP status code other than 200 is treated as an error
		super.addListenerStatusCode(new StatusCodeListener() {
			@Override public void checkStatusCode(int statusCode, StringBuilder response) throws StatusCodeException {
				if (statusCode != 200) {
					throw new StatusCodeException("Returned HTTP status code is '"+ statusCode +" (other than 200)'; HTTP response body is: " + response.toString());
				}
			}
		});
	}

	/**
	 * Creates new NMA client using the default URL 'https://www.notifymyandroid.com/publicapi/'
	 */
	public NMAClient() {
		this("https://www.notifymyandroid.com/publicapi/");
	}

	@Override
	public <R extends Result> R parseResponse(StringBuilder buffer, R result) throws ParserException {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities from the response
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder db = factory.newDocumentBuilder();
			InputSource is = new InputSource();
			is.setCharacterStream(new StringReader(buffer.toString()));
			Document doc = db.parse(is);
			Element root = doc.getDocumentElement();
			// Only a root element named <nma> is accepted; any other root is reported with the
			// whole body.
			if (!root.getTagName().equals("nma")) {
				throw new ParserException("received not expected xml: " + buffer.toString());
			}
			// The caller must pass an NMAResult, or this cast throws ClassCastException.
			NMAResult nmaResult = (NMAResult) result;
			// Assumes the first child of <nma> is an element with no whitespace before it; its tag
			// name becomes the result type.
			Element e = (Element) root.getFirstChild();
			nmaResult.setType(e.getNodeName());
			nmaResult.setCode(e.getAttribute("code"));
			String remaining = e.getAttribute("remaining");
			// A missing or non-digit value such as "-1" leaves remaining unset.
			if (StringUtils.isNotEmpty(remaining) && StringUtils.isNumeric(remaining)) {
				nmaResult.setRemaining(Integer.valueOf(remaining));
			}
			// DOM returns an empty string for a missing attribute, so resettimer is never null
			// here.
			nmaResult.setResettimer(e.getAttribute("resettimer"));

			if (e.getFirstChild() != null) {
				// Only the first child's text is read; an element child yields a null value and no
				// message.
				String message = e.getFirstChild().getNodeValue();
				if (StringUtils.isNotEmpty(message)) {
					nmaResult.setMessage(message);
				}
			}

			return result;
		} catch (ParserConfigurationException | SAXException | IOException e) {
			throw new ParserException(e);
		}
	}

}
