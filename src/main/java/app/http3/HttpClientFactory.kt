package app.http3

fun createClient(config: Oe.b_2<*>.() -> Unit): Oe.a_2 =
    Oe.c_2.a(Se.a_2.a) { client: Oe.b_2<Se.c_2> ->
        client.config()
        client.m(true)
        client.b { engine: Se.c_2 ->
            engine.b { builder: gg.y_2.a_2 -> builder.P(true) }
        }
        client.i(We.g_2.e) { logging: We.g_2.b_2 ->
            logging.f(AndroidHttpLogger())
            logging.e(We.b_2.INFO)
        }
    }
