// Stand-in for the Facebook SDK's AccessToken (facebook-core): the token a login hands back, with
// the account it was given for (id, name, e-mail, picture URL), which the me-request answers with.
package com.facebook;

public final class AccessToken {
    private final String token;
    final String userId, name, email, pictureUrl;

    public AccessToken(String token, String userId, String name, String email, String pictureUrl) {
        this.token = token;
        this.userId = userId;
        this.name = name;
        this.email = email;
        this.pictureUrl = pictureUrl;
    }

    public String getToken() { return token; }
}
