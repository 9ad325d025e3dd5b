package com.zalrator.game.xiaomi;

public final class R {
}
