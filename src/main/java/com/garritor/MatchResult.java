/*
 * Two-valued outcome of a match check: MATCHED or NOT_MATCHED.
 */
package com.garritor;

public enum MatchResult {
    MATCHED, NOT_MATCHED
}
