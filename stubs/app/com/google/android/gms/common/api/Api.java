// Stand-in for Play services' Api: a token naming an API a client adds.
package com.google.android.gms.common.api;

public final class Api {
}
