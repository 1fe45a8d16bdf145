// Stand-in for the BlockCanary library's record of one main-thread block (obfuscated name a_2),
// handed to the settings class when a block is seen. No member is read by the app.
package c.b.a.a.e;

public class a_2 {
}
