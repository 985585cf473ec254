// Stand-in for the Branch deep-link SDK's io.branch.referral.BranchError.
package io.branch.referral;

public class BranchError {
    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
