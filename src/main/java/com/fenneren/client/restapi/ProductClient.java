/*
 * Uploads a product catalog file to /data/pc/load through the inherited doPostFile, sending the
 * company as a query parameter on the URL.
 */
package com.fenneren.client.restapi;

import java.io.IOException;

public class ProductClient extends BaseClient {
		
	public ProductClient(ServerContext sc) {
		super(sc);
	}
	
	public String uploadProductCatalog(String fileName) throws IOException {
		String path = "/data/pc/load";
		//Add the parameters to the path itself
		String url = String.format("%s:%s/%s%s?ecompany=%s", 
				serverUrl, "8080", "SocialGenomix", path, ecompany);
		return doPostFile(url, fileName);
	}
	
}
