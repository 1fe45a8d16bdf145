/*
 * Runs one fixed round of bitwise mixing over the many integer fields of a shared zzcp object. The
 * constructor captures that object, and each call to zza rewrites a long, fixed sequence of its
 * fields. Every step is an AND, OR, XOR or complement of whole fields, with no shifts or
 * arithmetic. So each bit position is computed on its own, and nothing can overflow or carry. Many
 * fields act as scratch values that are overwritten and reread within one call. Others take a
 * fresh result XOR-ed into their previous value, so the outcome depends on what earlier calls left
 * behind, and the statements must run in exactly this order.
 */
package com.go.android.gms.internal.ads;

/**
 * Holds no state of its own beyond the zzcp reference. Every effect of zza lands in that shared
 * object, so any other holder of the same zzcp instance sees the updated fields as soon as the
 * call returns.
 */
final class zzcx implements zzcr {
  /**
   * The single object that zza reads and writes. It is assigned once in the constructor and never
   * replaced, so every call mutates the same instance instead of working on a copy.
   */
  private final zzcp zzuo;

  /**
   * Stores the given reference as is, without copying the object. A null argument is accepted
   * here, but zza would then throw NullPointerException at its first field access, because every
   * statement dereferences this field.
   */
  zzcx(zzcp state) {
    this.zzuo = state;
  }

  // Mixes the shared state fields in place; the byte arrays are not read.
  @Override
  public final void zza(byte[] k, byte[] v) {
    // 0xFFFFFFFF is the int literal -1, so x ^ 0xFFFFFFFF flips every bit, the same as ~x, and it
    // stays all ones if widened to long. The recurring form a & (b ^ 0xFFFFFFFF) therefore means a
    // AND NOT b. Here zzro becomes zzod & ~zzot: with low bits zzod = 1100 and zzot = 1010, zzro =
    // 1100 & 0101 = 0100. Since the byte arrays are never dereferenced, null or empty arrays
    // change nothing.
    this.zzuo.zzro = this.zzuo.zzod & (this.zzuo.zzot ^ 0xFFFFFFFF);
    // Folds the first value of zzro into the previous zzst. This must run before the next
    // statement reuses zzro as scratch. If the two were swapped, zzst would absorb zzpb | zzot
    // instead of zzod & ~zzot.
    this.zzuo.zzst = this.zzuo.zzro ^ this.zzuo.zzst;
    this.zzuo.zzro = this.zzuo.zzpb | this.zzuo.zzot;
    this.zzuo.zzro = this.zzuo.zzqz ^ this.zzuo.zzro;
    // zzqk keeps zzot ^ zzod unchanged until it is later ORed with the new zzol. zzsl starts here
    // as zzot ^ zzod ^ zzpb, and zzol is XOR-ed into it once zzol is known.
    this.zzuo.zzqk = this.zzuo.zzot ^ this.zzuo.zzod;
    this.zzuo.zzsl = this.zzuo.zzqk ^ this.zzuo.zzpb;
    this.zzuo.zzpz = this.zzuo.zzqk & (this.zzuo.zzpb ^ 0xFFFFFFFF);
    // zzsj = zzot & zzod is not written again until the zzol-based section ORs zzol into it. It
    // feeds several masks in between, so its value must stay intact until then.
    this.zzuo.zzsj = this.zzuo.zzot & this.zzuo.zzod;
    // Together with the next statement this reduces to zzsk = zzsj & zzpb, because s ^ (s & ~p)
    // keeps exactly the bits where p is set. Example: zzsj = 0110 and zzpb = 0011 give 0110 & 1100
    // = 0100, then 0110 ^ 0100 = 0010, which equals 0110 & 0011.
    this.zzuo.zzsk = this.zzuo.zzsj & (this.zzuo.zzpb ^ 0xFFFFFFFF);
    this.zzuo.zzsk = this.zzuo.zzsj ^ this.zzuo.zzsk;
    this.zzuo.zztd = this.zzuo.zzpb | this.zzuo.zzsj;
    this.zzuo.zztd = this.zzuo.zzqz ^ this.zzuo.zztd;
    // zzri = zzpb | zzsj is held untouched until zzol is ORed into it. At that point it equals
    // zzol | zzpb | zzsj, before zzpz and zznh reshape it.
    this.zzuo.zzri = this.zzuo.zzpb | this.zzuo.zzsj;
    // Because zzsj is zzot & zzod, the expression zzod & ~zzsj simplifies to zzod & ~zzot, the
    // same value zzro held on the first statement. zzra keeps it until it is XOR-ed into zzqu in
    // the zzol-based section.
    this.zzuo.zzra = this.zzuo.zzod & (this.zzuo.zzsj ^ 0xFFFFFFFF);
    this.zzuo.zzpp = this.zzuo.zzpb | this.zzuo.zzra;
    this.zzuo.zzpp = this.zzuo.zzqz ^ this.zzuo.zzpp;
    this.zzuo.zzti = this.zzuo.zzsj & (this.zzuo.zzpb ^ 0xFFFFFFFF);
    this.zzuo.zzti = this.zzuo.zzot ^ this.zzuo.zzti;
    this.zzuo.zzrz = this.zzuo.zzsj & (this.zzuo.zzpb ^ 0xFFFFFFFF);
    this.zzuo.zzrz = this.zzuo.zzod ^ this.zzuo.zzrz;
    // zzqe, and zzpu and zzrn a few lines below, are first read with whatever value the previous
    // call or the initial state left in them. They therefore carry information from call to call
    // rather than acting as pure scratch.
    this.zzuo.zzqe = this.zzuo.zzqe & (this.zzuo.zzoi ^ 0xFFFFFFFF);
    this.zzuo.zzqe = this.zzuo.zzqv ^ this.zzuo.zzqe;
    this.zzuo.zzpu = this.zzuo.zzoi | this.zzuo.zzpu;
    this.zzuo.zzpu = this.zzuo.zzqw ^ this.zzuo.zzpu;
    this.zzuo.zzpu = this.zzuo.zzoy & (this.zzuo.zzpu ^ 0xFFFFFFFF);
    this.zzuo.zzpu = this.zzuo.zzqe ^ this.zzuo.zzpu;
    // This is the first XOR-fold into zznh. zznh is folded again near the end of the method.
    // Between the two folds its current value is read as a mask by many results, such as zzqp,
    // zztd, zzri, zzqk and zzpy, so moving either fold changes all of them.
    this.zzuo.zznh = this.zzuo.zzpu ^ this.zzuo.zznh;
    this.zzuo.zzpu = this.zzuo.zzoa & this.zzuo.zzoi;
    this.zzuo.zzpu = this.zzuo.zznc ^ this.zzuo.zzpu;
    // A chain of four folds follows: zzsd, zzpv, zzqh and zznz each absorb the updated value of
    // the one before. Reordering them would break the chain, because each statement reads the
    // field that the previous statement has just written.
    this.zzuo.zzsd = this.zzuo.zzpu ^ this.zzuo.zzsd;
    this.zzuo.zzpv = this.zzuo.zzsd ^ this.zzuo.zzpv;
    this.zzuo.zzqh = this.zzuo.zzpv ^ this.zzuo.zzqh;
    this.zzuo.zznz = this.zzuo.zzqh ^ this.zzuo.zznz;
    // zzqh is rebuilt here from the new zznz, so its folded value from the step above is lost.
    // What survives of that chain is the new zznz, which later serves as a mask for many results.
    this.zzuo.zzqh = this.zzuo.zznr & (this.zzuo.zznz ^ 0xFFFFFFFF);
    this.zzuo.zzpv = this.zzuo.zznz | this.zzuo.zznr;
    // zzpv and zzsd both get zznz | zznr, but only zzsd is reduced further. (a | b) ^ b equals a &
    // ~b, so zzsd becomes zznz & ~zznr. Example: zznz = 1100 and zznr = 1010 give OR 1110, then
    // 1110 ^ 1010 = 0100, which is 1100 & 0101. zzpv keeps the plain OR for later.
    this.zzuo.zzsd = this.zzuo.zznz | this.zzuo.zznr;
    this.zzuo.zzsd = this.zzuo.zznr ^ this.zzuo.zzsd;
    this.zzuo.zzsd = this.zzuo.zzoh & (this.zzuo.zzsd ^ 0xFFFFFFFF);
    this.zzuo.zzsd = this.zzuo.zzsd & (this.zzuo.zznj ^ 0xFFFFFFFF);
    this.zzuo.zzrc = this.zzuo.zznz | this.zzuo.zzrc;
    this.zzuo.zzrn = this.zzuo.zzrn & (this.zzuo.zzoi ^ 0xFFFFFFFF);
    this.zzuo.zzrn = this.zzuo.zzsz ^ this.zzuo.zzrn;
    this.zzuo.zzsc = this.zzuo.zzrn ^ this.zzuo.zzsc;
    this.zzuo.zzpf = this.zzuo.zzsc ^ this.zzuo.zzpf;
    // zzsc = zzpf & zzop uses the freshly folded zzpf, so the fold must come first. The same
    // pattern of folding a result into a field and then deriving masks from its new value repeats
    // for zzok, zzol, zzog, zzny, zzos, zzoa and others.
    this.zzuo.zzsc = this.zzuo.zzpf & this.zzuo.zzop;
    this.zzuo.zzsr = this.zzuo.zzsc ^ this.zzuo.zzsr;
    this.zzuo.zzsr |= this.zzuo.zznd;
    this.zzuo.zzsr = this.zzuo.zzpf ^ this.zzuo.zzsr;
    // Together with the next statement this gives zzrn = zzsc & ~zzoh, since x ^ (x & y) clears
    // the bits of x that y shares. The new zzrn then produces both zzsz and zzpu through the same
    // expression zzoh & ~zzrn.
    this.zzuo.zzrn = this.zzuo.zzoh & this.zzuo.zzsc;
    this.zzuo.zzrn = this.zzuo.zzsc ^ this.zzuo.zzrn;
    this.zzuo.zzqy = this.zzuo.zzrn ^ this.zzuo.zzqy;
    this.zzuo.zzqy = this.zzuo.zznz | this.zzuo.zzqy;
    this.zzuo.zzrn = this.zzuo.zzop & (this.zzuo.zzsc ^ 0xFFFFFFFF);
    // zzsz and zzpu start from an identical value here but follow different chains afterwards.
    // Keeping them in separate fields lets each be overwritten on its own schedule.
    this.zzuo.zzsz = this.zzuo.zzoh & (this.zzuo.zzrn ^ 0xFFFFFFFF);
    this.zzuo.zzpu = this.zzuo.zzoh & (this.zzuo.zzrn ^ 0xFFFFFFFF);
    this.zzuo.zzpu = this.zzuo.zznd & (this.zzuo.zzpu ^ 0xFFFFFFFF);
    this.zzuo.zzqe = this.zzuo.zzrn ^ this.zzuo.zzoh;
    this.zzuo.zzqw = this.zzuo.zzop & (this.zzuo.zzpf ^ 0xFFFFFFFF);
    this.zzuo.zzqw = this.zzuo.zzoh & this.zzuo.zzqw;
    this.zzuo.zzqv = this.zzuo.zznd & (this.zzuo.zzqw ^ 0xFFFFFFFF);
    this.zzuo.zzrp = this.zzuo.zzpf ^ this.zzuo.zzrp;
    this.zzuo.zzpw = this.zzuo.zzrp | this.zzuo.zznd;
    this.zzuo.zzpw = this.zzuo.zznz | this.zzuo.zzpw;
    this.zzuo.zzpw = this.zzuo.zzrp ^ this.zzuo.zzpw;
    this.zzuo.zzpw = this.zzuo.zzox | this.zzuo.zzpw;
    this.zzuo.zzrp = this.zzuo.zzoh & this.zzuo.zzpf;
    this.zzuo.zzpe = this.zzuo.zzrp & (this.zzuo.zznd ^ 0xFFFFFFFF);
    this.zzuo.zzru = this.zzuo.zzpf & (this.zzuo.zzop ^ 0xFFFFFFFF);
    this.zzuo.zzsy = this.zzuo.zzru ^ this.zzuo.zzsy;
    this.zzuo.zzru = this.zzuo.zznd & this.zzuo.zzsy;
    this.zzuo.zzru = this.zzuo.zznz | this.zzuo.zzru;
    this.zzuo.zzsi = this.zzuo.zzpf | this.zzuo.zzop;
    this.zzuo.zzpo = this.zzuo.zzsi ^ this.zzuo.zzpo;
    this.zzuo.zzpu = this.zzuo.zzpo ^ this.zzuo.zzpu;
    this.zzuo.zzqy = this.zzuo.zzpu ^ this.zzuo.zzqy;
    this.zzuo.zzqv = this.zzuo.zzsi ^ this.zzuo.zzqv;
    this.zzuo.zzqv = this.zzuo.zzqv & (this.zzuo.zznz ^ 0xFFFFFFFF);
    this.zzuo.zzpu = this.zzuo.zznd & (this.zzuo.zzpf ^ 0xFFFFFFFF);
    this.zzuo.zzpo = this.zzuo.zzpf ^ this.zzuo.zzop;
    this.zzuo.zzqd = this.zzuo.zzoh & this.zzuo.zzpo;
    this.zzuo.zzqd = this.zzuo.zzrn ^ this.zzuo.zzqd;
    this.zzuo.zzqd = this.zzuo.zznd & (this.zzuo.zzqd ^ 0xFFFFFFFF);
    this.zzuo.zzqd = this.zzuo.zzrp ^ this.zzuo.zzqd;
    this.zzuo.zzqd = this.zzuo.zzqd & (this.zzuo.zznz ^ 0xFFFFFFFF);
    this.zzuo.zzqd = this.zzuo.zzpe ^ this.zzuo.zzqd;
    this.zzuo.zzqd = this.zzuo.zzox | this.zzuo.zzqd;
    this.zzuo.zzqd = this.zzuo.zzqy ^ this.zzuo.zzqd;
    // The eight-step chain in zzqd ends in a fold into zzrb. zzrb's new value is read again only
    // much later, where it serves as a complement mask in the zzoa-based section.
    this.zzuo.zzrb = this.zzuo.zzqd ^ this.zzuo.zzrb;
    this.zzuo.zzsn = this.zzuo.zzpo ^ this.zzuo.zzsn;
    this.zzuo.zzsn ^= this.zzuo.zznd;
    this.zzuo.zzsz = this.zzuo.zzpo ^ this.zzuo.zzsz;
    this.zzuo.zzsz = this.zzuo.zzsz & (this.zzuo.zznd ^ 0xFFFFFFFF);
    this.zzuo.zzsz = this.zzuo.zzqe ^ this.zzuo.zzsz;
    this.zzuo.zzrc = this.zzuo.zzsz ^ this.zzuo.zzrc;
    this.zzuo.zzsz = this.zzuo.zznd & this.zzuo.zzpo;
    this.zzuo.zzsz = this.zzuo.zzqe ^ this.zzuo.zzsz;
    this.zzuo.zzqv = this.zzuo.zzsz ^ this.zzuo.zzqv;
    this.zzuo.zzsz = this.zzuo.zzoh & this.zzuo.zzpo;
    this.zzuo.zzsz = this.zzuo.zzsc ^ this.zzuo.zzsz;
    this.zzuo.zzsz |= this.zzuo.zznd;
    this.zzuo.zzsz = this.zzuo.zzsy ^ this.zzuo.zzsz;
    this.zzuo.zzru = this.zzuo.zzsz ^ this.zzuo.zzru;
    this.zzuo.zzru = this.zzuo.zzru & (this.zzuo.zzox ^ 0xFFFFFFFF);
    this.zzuo.zzru = this.zzuo.zzrc ^ this.zzuo.zzru;
    // zzna absorbs the zzru chain. From here on, zzna gates the zzpk, zzog and zzny derived masks,
    // so this fold must stay ahead of them.
    this.zzuo.zzna = this.zzuo.zzru ^ this.zzuo.zzna;
    this.zzuo.zzru = this.zzuo.zzoh & (this.zzuo.zzpo ^ 0xFFFFFFFF);
    this.zzuo.zzru = this.zzuo.zzsi ^ this.zzuo.zzru;
    this.zzuo.zzru |= this.zzuo.zznd;
    this.zzuo.zzru = this.zzuo.zzqw ^ this.zzuo.zzru;
    this.zzuo.zzru = this.zzuo.zzru & (this.zzuo.zznz ^ 0xFFFFFFFF);
    this.zzuo.zzru = this.zzuo.zzsn ^ this.zzuo.zzru;
    this.zzuo.zzpw = this.zzuo.zzru ^ this.zzuo.zzpw;
    this.zzuo.zzno = this.zzuo.zzpw ^ this.zzuo.zzno;
    this.zzuo.zzso = this.zzuo.zzpo ^ this.zzuo.zzso;
    this.zzuo.zzpu = this.zzuo.zzso ^ this.zzuo.zzpu;
    this.zzuo.zzpu = this.zzuo.zznz | this.zzuo.zzpu;
    this.zzuo.zzpu = this.zzuo.zzsr ^ this.zzuo.zzpu;
    this.zzuo.zzpu |= this.zzuo.zzox;
    this.zzuo.zzpu = this.zzuo.zzqv ^ this.zzuo.zzpu;
    // zzok is folded here and read at once as zzng | zzok. zzok then reappears as an inverted mask
    // throughout the zzoc and zzos sections.
    this.zzuo.zzok = this.zzuo.zzpu ^ this.zzuo.zzok;
    this.zzuo.zzpu = this.zzuo.zzng | this.zzuo.zzok;
    // A separate strand starts here. zzph and then zzow are rebuilt from their earlier values, and
    // the new zzow gates zzps, zzsu, zzsb, zzqp, zzrd, zzrh and zzrl. zzsa and zzns are only read
    // in this method, never written.
    this.zzuo.zzph = this.zzuo.zzsa | this.zzuo.zzph;
    this.zzuo.zzph = this.zzuo.zzns ^ this.zzuo.zzph;
    this.zzuo.zzow = this.zzuo.zzph ^ this.zzuo.zzow;
    this.zzuo.zzps &= this.zzuo.zzow;
    this.zzuo.zzps = this.zzuo.zzrt ^ this.zzuo.zzps;
    this.zzuo.zzsu = this.zzuo.zzow & (this.zzuo.zzsu ^ 0xFFFFFFFF);
    this.zzuo.zzsu = this.zzuo.zzrs ^ this.zzuo.zzsu;
    this.zzuo.zzsu = this.zzuo.zzsu & (this.zzuo.zzqi ^ 0xFFFFFFFF);
    this.zzuo.zzsb = this.zzuo.zzow & (this.zzuo.zzsb ^ 0xFFFFFFFF);
    this.zzuo.zzsb = this.zzuo.zzsx ^ this.zzuo.zzsb;
    this.zzuo.zzqp = this.zzuo.zzow & (this.zzuo.zzqp ^ 0xFFFFFFFF);
    this.zzuo.zzqp = this.zzuo.zzrk ^ this.zzuo.zzqp;
    this.zzuo.zzqp = this.zzuo.zzqi | this.zzuo.zzqp;
    this.zzuo.zzqp = this.zzuo.zzps ^ this.zzuo.zzqp;
    // zzol takes the folded zzqp chain. Almost every statement until the zzne masks reads zzol as
    // an OR term or an inverted mask, so all of them depend on this value being final before they
    // run.
    this.zzuo.zzol = this.zzuo.zzqp ^ this.zzuo.zzol;
    // zzqz still holds the value it had on entry. It is overwritten only later, with zzol | zzqz.
    // Moving that overwrite above this statement would change zzqp.
    this.zzuo.zzqp = this.zzuo.zzol | this.zzuo.zzqz;
    this.zzuo.zzqp = this.zzuo.zztb ^ this.zzuo.zzqp;
    this.zzuo.zzqp = this.zzuo.zznh & (this.zzuo.zzqp ^ 0xFFFFFFFF);
    this.zzuo.zzsl ^= this.zzuo.zzol;
    this.zzuo.zztb = this.zzuo.zzol & (this.zzuo.zzsq ^ 0xFFFFFFFF);
    this.zzuo.zztb = this.zzuo.zzsk ^ this.zzuo.zztb;
    this.zzuo.zzps = this.zzuo.zztb & this.zzuo.zznh;
    this.zzuo.zzps = this.zzuo.zztb ^ this.zzuo.zzps;
    this.zzuo.zzps = this.zzuo.zzpj & (this.zzuo.zzps ^ 0xFFFFFFFF);
    this.zzuo.zzri = this.zzuo.zzol | this.zzuo.zzri;
    this.zzuo.zzri = this.zzuo.zzpz ^ this.zzuo.zzri;
    this.zzuo.zzri = this.zzuo.zznh & this.zzuo.zzri;
    this.zzuo.zztd &= this.zzuo.zzol ^ 0xFFFFFFFF;
    this.zzuo.zztd = this.zzuo.zzql ^ this.zzuo.zztd;
    this.zzuo.zztd = this.zzuo.zznh & (this.zzuo.zztd ^ 0xFFFFFFFF);
    this.zzuo.zzro = this.zzuo.zzol & (this.zzuo.zzro ^ 0xFFFFFFFF);
    this.zzuo.zzro = this.zzuo.zzsq ^ this.zzuo.zzro;
    this.zzuo.zztd = this.zzuo.zzro ^ this.zzuo.zztd;
    this.zzuo.zztc &= this.zzuo.zzol ^ 0xFFFFFFFF;
    this.zzuo.zztc = this.zzuo.zzpb ^ this.zzuo.zztc;
    this.zzuo.zzqp = this.zzuo.zztc ^ this.zzuo.zzqp;
    this.zzuo.zzqp = this.zzuo.zzpj & this.zzuo.zzqp;
    this.zzuo.zzsk &= this.zzuo.zzol ^ 0xFFFFFFFF;
    this.zzuo.zzsk = this.zzuo.zzsj ^ this.zzuo.zzsk;
    this.zzuo.zzsk = this.zzuo.zznh & (this.zzuo.zzsk ^ 0xFFFFFFFF);
    this.zzuo.zzsk = this.zzuo.zzsl ^ this.zzuo.zzsk;
    this.zzuo.zzqp = this.zzuo.zzsk ^ this.zzuo.zzqp;
    this.zzuo.zznc = this.zzuo.zzqp ^ this.zzuo.zznc;
    // zzqp, zzsk and zztc all receive the same zzsf | zznc. Each is later rewritten differently:
    // zzqp joins a fold with zzny, zzsk is XOR-ed with zzny, and zztc is masked by zzst. So the
    // three must remain distinct fields.
    this.zzuo.zzqp = this.zzuo.zzsf | this.zzuo.zznc;
    this.zzuo.zzsk = this.zzuo.zzsf | this.zzuo.zznc;
    this.zzuo.zzsl = this.zzuo.zzsf & (this.zzuo.zznc ^ 0xFFFFFFFF);
    this.zzuo.zztc = this.zzuo.zzsf | this.zzuo.zznc;
    // Together with the next statement this reduces to zzro = zznc & ~zzsf. Example: zznc = 1010
    // and zzsf = 0110 give OR 1110, then 1110 ^ 0110 = 1000, which is 1010 & 1001.
    this.zzuo.zzro = this.zzuo.zznc | this.zzuo.zzsf;
    this.zzuo.zzro = this.zzuo.zzsf ^ this.zzuo.zzro;
    this.zzuo.zzqz = this.zzuo.zzol | this.zzuo.zzqz;
    this.zzuo.zzqz = this.zzuo.zzst ^ this.zzuo.zzqz;
    this.zzuo.zzpp = this.zzuo.zzol | this.zzuo.zzpp;
    this.zzuo.zzpp = this.zzuo.zzsq ^ this.zzuo.zzpp;
    this.zzuo.zzri = this.zzuo.zzpp ^ this.zzuo.zzri;
    this.zzuo.zzpp = this.zzuo.zznv & (this.zzuo.zzol ^ 0xFFFFFFFF);
    this.zzuo.zzsq &= this.zzuo.zzol ^ 0xFFFFFFFF;
    this.zzuo.zzsq = this.zzuo.zzti ^ this.zzuo.zzsq;
    this.zzuo.zzti = this.zzuo.zzol | this.zzuo.zznf;
    // zzst and zzql both get zznv & zzti before zzti is masked on the next statement. Both must
    // read zzti first, because the next statement overwrites it.
    this.zzuo.zzst = this.zzuo.zznv & this.zzuo.zzti;
    this.zzuo.zzql = this.zzuo.zznv & this.zzuo.zzti;
    this.zzuo.zzti &= this.zzuo.zznf ^ 0xFFFFFFFF;
    this.zzuo.zzst = this.zzuo.zzti ^ this.zzuo.zzst;
    this.zzuo.zzst = this.zzuo.zzod & (this.zzuo.zzst ^ 0xFFFFFFFF);
    this.zzuo.zzti = this.zzuo.zznv & (this.zzuo.zzol ^ 0xFFFFFFFF);
    this.zzuo.zztb = this.zzuo.zznv & this.zzuo.zzol;
    this.zzuo.zzrk = this.zzuo.zznf & (this.zzuo.zzol ^ 0xFFFFFFFF);
    this.zzuo.zzql = this.zzuo.zzrk ^ this.zzuo.zzql;
    this.zzuo.zzqx = this.zzuo.zzql ^ this.zzuo.zzqx;
    this.zzuo.zzqx = this.zzuo.zzqg & this.zzuo.zzqx;
    this.zzuo.zzrk = this.zzuo.zznv & this.zzuo.zzrk;
    this.zzuo.zzrk = this.zzuo.zznf ^ this.zzuo.zzrk;
    this.zzuo.zzql = this.zzuo.zzol & this.zzuo.zznf;
    this.zzuo.zztb = this.zzuo.zzql ^ this.zzuo.zztb;
    this.zzuo.zztb = this.zzuo.zzod & (this.zzuo.zztb ^ 0xFFFFFFFF);
    this.zzuo.zztb = this.zzuo.zzrk ^ this.zzuo.zztb;
    this.zzuo.zzsx = this.zzuo.zznv & this.zzuo.zzql;
    this.zzuo.zzsx = this.zzuo.zzod & (this.zzuo.zzsx ^ 0xFFFFFFFF);
    this.zzuo.zzsx = this.zzuo.zzrq ^ this.zzuo.zzsx;
    this.zzuo.zzqx = this.zzuo.zzsx ^ this.zzuo.zzqx;
    // zzsx must read zzqx before the following statement overwrites zzqx with zzrr & zzqx.
    // Swapping the two would give zzsx = (zzrr & zzqx) | zzrr, which is just zzrr.
    this.zzuo.zzsx = this.zzuo.zzqx | this.zzuo.zzrr;
    this.zzuo.zzqx = this.zzuo.zzrr & this.zzuo.zzqx;
    this.zzuo.zzrq = this.zzuo.zznv & (this.zzuo.zzql ^ 0xFFFFFFFF);
    this.zzuo.zzrq = this.zzuo.zzod & (this.zzuo.zzrq ^ 0xFFFFFFFF);
    this.zzuo.zzrs = this.zzuo.zznv & (this.zzuo.zzql ^ 0xFFFFFFFF);
    this.zzuo.zzrs = this.zzuo.zzol ^ this.zzuo.zzrs;
    this.zzuo.zzqs = this.zzuo.zzrs ^ this.zzuo.zzqs;
    this.zzuo.zzqs = this.zzuo.zzqg & (this.zzuo.zzqs ^ 0xFFFFFFFF);
    this.zzuo.zzti = this.zzuo.zzql ^ this.zzuo.zzti;
    this.zzuo.zzrs = this.zzuo.zzod & this.zzuo.zzti;
    this.zzuo.zzrs = this.zzuo.zzrk ^ this.zzuo.zzrs;
    this.zzuo.zzrs = this.zzuo.zzqg & (this.zzuo.zzrs ^ 0xFFFFFFFF);
    this.zzuo.zzti = this.zzuo.zzod & this.zzuo.zzti;
    this.zzuo.zzql = this.zzuo.zznf & (this.zzuo.zzql ^ 0xFFFFFFFF);
    this.zzuo.zzpp = this.zzuo.zzql ^ this.zzuo.zzpp;
    this.zzuo.zzti = this.zzuo.zzpp ^ this.zzuo.zzti;
    this.zzuo.zzti = this.zzuo.zzqg & (this.zzuo.zzti ^ 0xFFFFFFFF);
    this.zzuo.zzti = this.zzuo.zztb ^ this.zzuo.zzti;
    this.zzuo.zzql = this.zzuo.zznv & (this.zzuo.zzql ^ 0xFFFFFFFF);
    this.zzuo.zzql = this.zzuo.zzol ^ this.zzuo.zzql;
    this.zzuo.zzst = this.zzuo.zzql ^ this.zzuo.zzst;
    this.zzuo.zzqs = this.zzuo.zzst ^ this.zzuo.zzqs;
    this.zzuo.zzst = this.zzuo.zzqs | this.zzuo.zzrr;
    this.zzuo.zzst = this.zzuo.zzti ^ this.zzuo.zzst;
    this.zzuo.zzst ^= this.zzuo.zzow;
    this.zzuo.zztc = this.zzuo.zzst & (this.zzuo.zztc ^ 0xFFFFFFFF);
    this.zzuo.zzqs = this.zzuo.zzrr & this.zzuo.zzqs;
    this.zzuo.zzqs = this.zzuo.zzti ^ this.zzuo.zzqs;
    // zzoi was read with its entry value as a mask at the start of the method. Folding zzqs into
    // it here changes that mask for every later use, such as in the zzpg and zzoa sections.
    this.zzuo.zzoi = this.zzuo.zzqs ^ this.zzuo.zzoi;
    this.zzuo.zzqs = this.zzuo.zzro & (this.zzuo.zzoi ^ 0xFFFFFFFF);
    this.zzuo.zzrq = this.zzuo.zzql ^ this.zzuo.zzrq;
    this.zzuo.zzrs = this.zzuo.zzrq ^ this.zzuo.zzrs;
    this.zzuo.zzqx = this.zzuo.zzrs ^ this.zzuo.zzqx;
    this.zzuo.zzpa = this.zzuo.zzqx ^ this.zzuo.zzpa;
    this.zzuo.zzsx = this.zzuo.zzrs ^ this.zzuo.zzsx;
    this.zzuo.zzpk = this.zzuo.zzsx ^ this.zzuo.zzpk;
    this.zzuo.zzsx = this.zzuo.zzpk & (this.zzuo.zzna ^ 0xFFFFFFFF);
    this.zzuo.zzsx = this.zzuo.zzna ^ this.zzuo.zzsx;
    this.zzuo.zzrs = this.zzuo.zzpk & this.zzuo.zzna;
    this.zzuo.zzqk = this.zzuo.zzol | this.zzuo.zzqk;
    this.zzuo.zzqk = this.zzuo.zzrz ^ this.zzuo.zzqk;
    this.zzuo.zzqk = this.zzuo.zznh & (this.zzuo.zzqk ^ 0xFFFFFFFF);
    this.zzuo.zzqk = this.zzuo.zzsq ^ this.zzuo.zzqk;
    this.zzuo.zzps = this.zzuo.zzqk ^ this.zzuo.zzps;
    this.zzuo.zznw = this.zzuo.zzps ^ this.zzuo.zznw;
    this.zzuo.zzqu = this.zzuo.zzol | this.zzuo.zzqu;
    this.zzuo.zzqu = this.zzuo.zzpz ^ this.zzuo.zzqu;
    this.zzuo.zzqu = this.zzuo.zznh & (this.zzuo.zzqu ^ 0xFFFFFFFF);
    this.zzuo.zzqu = this.zzuo.zzra ^ this.zzuo.zzqu;
    this.zzuo.zzqu = this.zzuo.zzpj & (this.zzuo.zzqu ^ 0xFFFFFFFF);
    this.zzuo.zzqu = this.zzuo.zzri ^ this.zzuo.zzqu;
    this.zzuo.zzne = this.zzuo.zzqu ^ this.zzuo.zzne;
    // These masks split zzne and zznu into regions. Example: zzne = 1100 and zznu = 1010 give zzqu
    // = 1000 (both), zzri = 0010 (zznu only), zzra = 0100 (zzne only), zzps = 0010 (the same as
    // zzri), zzsq = 0110, zzrz = 1110, and zzqx = zzrz & ~zznu = 0100, the same as zzra.
    this.zzuo.zzqu = this.zzuo.zzne & this.zzuo.zznu;
    this.zzuo.zzri = this.zzuo.zznu & (this.zzuo.zzqu ^ 0xFFFFFFFF);
    this.zzuo.zzra = this.zzuo.zzne & (this.zzuo.zznu ^ 0xFFFFFFFF);
    this.zzuo.zzpz = this.zzuo.zzra & (this.zzuo.zzok ^ 0xFFFFFFFF);
    this.zzuo.zzps = this.zzuo.zznu & (this.zzuo.zzne ^ 0xFFFFFFFF);
    this.zzuo.zzqk = this.zzuo.zzok & this.zzuo.zzps;
    this.zzuo.zzsq = this.zzuo.zzne ^ this.zzuo.zznu;
    this.zzuo.zzrz = this.zzuo.zznu | this.zzuo.zzne;
    this.zzuo.zzqx = this.zzuo.zzrz & (this.zzuo.zznu ^ 0xFFFFFFFF);
    this.zzuo.zzsj = this.zzuo.zzol | this.zzuo.zzsj;
    this.zzuo.zzsj = this.zzuo.zzrj ^ this.zzuo.zzsj;
    this.zzuo.zzsj &= this.zzuo.zznh;
    this.zzuo.zzsj = this.zzuo.zzqz ^ this.zzuo.zzsj;
    this.zzuo.zzsj &= this.zzuo.zzpj;
    this.zzuo.zzsj = this.zzuo.zztd ^ this.zzuo.zzsj;
    this.zzuo.zznq = this.zzuo.zzsj ^ this.zzuo.zznq;
    this.zzuo.zzrd = this.zzuo.zzow & (this.zzuo.zzrd ^ 0xFFFFFFFF);
    this.zzuo.zzrd = this.zzuo.zznn ^ this.zzuo.zzrd;
    this.zzuo.zzrd = this.zzuo.zzqi | this.zzuo.zzrd;
    this.zzuo.zzrh = this.zzuo.zzow & this.zzuo.zzrh;
    this.zzuo.zzrh = this.zzuo.zzrg ^ this.zzuo.zzrh;
    this.zzuo.zzsu = this.zzuo.zzrh ^ this.zzuo.zzsu;
    // zznp is folded here and combined at once with zzon, zzpj and zzof into many masks. zznp is
    // folded a second time later from the zzsk chain, after zzoo is known.
    this.zzuo.zznp = this.zzuo.zzsu ^ this.zzuo.zznp;
    this.zzuo.zzsu = this.zzuo.zznp ^ this.zzuo.zzon;
    this.zzuo.zzrh = this.zzuo.zzsu & this.zzuo.zzof;
    this.zzuo.zzrh = this.zzuo.zzsv ^ this.zzuo.zzrh;
    this.zzuo.zzpt = this.zzuo.zzrh ^ this.zzuo.zzpt;
    this.zzuo.zzrh = this.zzuo.zznp & (this.zzuo.zzpj ^ 0xFFFFFFFF);
    this.zzuo.zzsv = this.zzuo.zzpj | this.zzuo.zzrh;
    this.zzuo.zzsv &= this.zzuo.zzon ^ 0xFFFFFFFF;
    // Together with the next statement this yields zzrh & zzon, because x ^ (x & ~y) keeps the
    // bits of x where y is set. The third statement then narrows the result by zzof.
    this.zzuo.zzrg = this.zzuo.zzrh & (this.zzuo.zzon ^ 0xFFFFFFFF);
    this.zzuo.zzrg = this.zzuo.zzrh ^ this.zzuo.zzrg;
    this.zzuo.zzrg &= this.zzuo.zzof;
    this.zzuo.zznn = this.zzuo.zzrh ^ this.zzuo.zzon;
    this.zzuo.zznn = this.zzuo.zzof & this.zzuo.zznn;
    this.zzuo.zzrh = this.zzuo.zzon | this.zzuo.zzrh;
    this.zzuo.zzsj = this.zzuo.zznp ^ this.zzuo.zzpj;
    // zzsg is first read here with its value from before the call. zzsj, which holds zznp ^ zzpj
    // at this point, is XOR-ed into it.
    this.zzuo.zzsg = this.zzuo.zzsj ^ this.zzuo.zzsg;
    this.zzuo.zztd = this.zzuo.zznp & (this.zzuo.zzon ^ 0xFFFFFFFF);
    this.zzuo.zzpq = this.zzuo.zztd ^ this.zzuo.zzpq;
    this.zzuo.zzpq &= this.zzuo.zznx ^ 0xFFFFFFFF;
    this.zzuo.zztd = this.zzuo.zznp & (this.zzuo.zzon ^ 0xFFFFFFFF);
    this.zzuo.zztd = this.zzuo.zzsj ^ this.zzuo.zztd;
    this.zzuo.zztd &= this.zzuo.zzof;
    this.zzuo.zztd = this.zzuo.zzsv ^ this.zzuo.zztd;
    this.zzuo.zztd = this.zzuo.zznx | this.zzuo.zztd;
    this.zzuo.zzsv = this.zzuo.zznp | this.zzuo.zzpj;
    this.zzuo.zzqz = this.zzuo.zzof & (this.zzuo.zzsv ^ 0xFFFFFFFF);
    this.zzuo.zzqz = this.zzuo.zzsu ^ this.zzuo.zzqz;
    this.zzuo.zzqb = this.zzuo.zzqz ^ this.zzuo.zzqb;
    this.zzuo.zzsv = this.zzuo.zzon | this.zzuo.zzsv;
    this.zzuo.zzsv = this.zzuo.zznp ^ this.zzuo.zzsv;
    this.zzuo.zzqz = this.zzuo.zzpj & (this.zzuo.zznp ^ 0xFFFFFFFF);
    this.zzuo.zzsu = this.zzuo.zzpj & (this.zzuo.zzqz ^ 0xFFFFFFFF);
    this.zzuo.zzsu = this.zzuo.zzon | this.zzuo.zzsu;
    this.zzuo.zzsu = this.zzuo.zzqz ^ this.zzuo.zzsu;
    this.zzuo.zzsu = this.zzuo.zzof & this.zzuo.zzsu;
    this.zzuo.zzsu = this.zzuo.zzsj ^ this.zzuo.zzsu;
    this.zzuo.zzte = this.zzuo.zzsu ^ this.zzuo.zzte;
    this.zzuo.zzpy = this.zzuo.zzqz ^ this.zzuo.zzpy;
    this.zzuo.zzpy &= this.zzuo.zznx ^ 0xFFFFFFFF;
    this.zzuo.zzpy = this.zzuo.zzrg ^ this.zzuo.zzpy;
    this.zzuo.zzpy = this.zzuo.zznh & (this.zzuo.zzpy ^ 0xFFFFFFFF);
    this.zzuo.zzpy = this.zzuo.zzqb ^ this.zzuo.zzpy;
    this.zzuo.zzog = this.zzuo.zzpy ^ this.zzuo.zzog;
    // zzqb becomes zzog & ~(zzog & ~zznq), which simplifies to zzog & zznq. Example: zzog = 1100
    // and zznq = 1010 give zzpy = 0100, then zzqb = 1100 & 1011 = 1000.
    this.zzuo.zzpy = this.zzuo.zzog & (this.zzuo.zznq ^ 0xFFFFFFFF);
    this.zzuo.zzqb = this.zzuo.zzog & (this.zzuo.zzpy ^ 0xFFFFFFFF);
    this.zzuo.zzrg = this.zzuo.zzna | this.zzuo.zzog;
    this.zzuo.zzsu = this.zzuo.zzog & this.zzuo.zznq;
    this.zzuo.zzsj = this.zzuo.zzsu & this.zzuo.zzna;
    this.zzuo.zzrj = this.zzuo.zznq | this.zzuo.zzog;
    // zzrq = zznq & ~zzog, and zzql = zzrq | zzog, which is the same as zznq | zzog. This is the
    // same value zzrj already holds, computed by a different route.
    this.zzuo.zzrq = this.zzuo.zznq & (this.zzuo.zzog ^ 0xFFFFFFFF);
    this.zzuo.zzql = this.zzuo.zzrq | this.zzuo.zzog;
    this.zzuo.zzti = this.zzuo.zznq ^ this.zzuo.zzog;
    this.zzuo.zztb = this.zzuo.zzna | this.zzuo.zzti;
    this.zzuo.zzqz = this.zzuo.zzon | this.zzuo.zzqz;
    this.zzuo.zznn = this.zzuo.zzqz ^ this.zzuo.zznn;
    this.zzuo.zzsm = this.zzuo.zznn ^ this.zzuo.zzsm;
    this.zzuo.zzsm = this.zzuo.zznh & this.zzuo.zzsm;
    this.zzuo.zzsm = this.zzuo.zzte ^ this.zzuo.zzsm;
    this.zzuo.zzoy = this.zzuo.zzsm ^ this.zzuo.zzoy;
    this.zzuo.zzsm = this.zzuo.zznp & this.zzuo.zzpj;
    this.zzuo.zzrh = this.zzuo.zzsm ^ this.zzuo.zzrh;
    this.zzuo.zzrh = this.zzuo.zzof | this.zzuo.zzrh;
    this.zzuo.zzrh = this.zzuo.zzry ^ this.zzuo.zzrh;
    this.zzuo.zzqq = this.zzuo.zzrh ^ this.zzuo.zzqq;
    this.zzuo.zzqq = this.zzuo.zzqq & this.zzuo.zznh;
    this.zzuo.zzqq = this.zzuo.zzpt ^ this.zzuo.zzqq;
    this.zzuo.zzoc = this.zzuo.zzqq ^ this.zzuo.zzoc;
    // zzqq and zzrh both start from zzoc | zzng. zzry and zznn both get zzng & ~zzoc. After zzry
    // is masked by ~zzok it equals zzte, so several of these pairs hold identical values until
    // later statements change them.
    this.zzuo.zzqq = this.zzuo.zzoc | this.zzuo.zzng;
    this.zzuo.zzqq = this.zzuo.zzok & (this.zzuo.zzqq ^ 0xFFFFFFFF);
    this.zzuo.zzpt = this.zzuo.zzoc | this.zzuo.zzok;
    this.zzuo.zzrh = this.zzuo.zzoc | this.zzuo.zzng;
    this.zzuo.zzry = this.zzuo.zzng & (this.zzuo.zzoc ^ 0xFFFFFFFF);
    this.zzuo.zzte = this.zzuo.zzry & (this.zzuo.zzok ^ 0xFFFFFFFF);
    this.zzuo.zzry &= this.zzuo.zzok ^ 0xFFFFFFFF;
    this.zzuo.zznn = this.zzuo.zzng & (this.zzuo.zzoc ^ 0xFFFFFFFF);
    this.zzuo.zzsm &= this.zzuo.zzon ^ 0xFFFFFFFF;
    this.zzuo.zzqz = this.zzuo.zzsm & this.zzuo.zzof;
    this.zzuo.zzqz = this.zzuo.zzsg ^ this.zzuo.zzqz;
    this.zzuo.zzpq = this.zzuo.zzqz ^ this.zzuo.zzpq;
    this.zzuo.zzpq = this.zzuo.zznh & (this.zzuo.zzpq ^ 0xFFFFFFFF);
    this.zzuo.zzsm = this.zzuo.zzof & (this.zzuo.zzsm ^ 0xFFFFFFFF);
    this.zzuo.zzsm = this.zzuo.zzsv ^ this.zzuo.zzsm;
    this.zzuo.zztd = this.zzuo.zzsm ^ this.zzuo.zztd;
    this.zzuo.zzpq = this.zzuo.zztd ^ this.zzuo.zzpq;
    this.zzuo.zzpc = this.zzuo.zzpq ^ this.zzuo.zzpc;
    this.zzuo.zzpq = this.zzuo.zzpc & (this.zzuo.zzna ^ 0xFFFFFFFF);
    this.zzuo.zzrl = this.zzuo.zzow & (this.zzuo.zzrl ^ 0xFFFFFFFF);
    this.zzuo.zzrl = this.zzuo.zzqr ^ this.zzuo.zzrl;
    this.zzuo.zzrd = this.zzuo.zzrl ^ this.zzuo.zzrd;
    // zznt absorbs the zzrd chain. The statements that follow derive many masks from the new zznt
    // together with zznd, zznl, zzse, zzqo, zzoj and zzqn, so this fold must come first.
    this.zzuo.zznt = this.zzuo.zzrd ^ this.zzuo.zznt;
    this.zzuo.zzrd = this.zzuo.zznd & (this.zzuo.zznt ^ 0xFFFFFFFF);
    this.zzuo.zzrd = this.zzuo.zzse ^ this.zzuo.zzrd;
    this.zzuo.zzrd &= this.zzuo.zznl ^ 0xFFFFFFFF;
    this.zzuo.zztg = this.zzuo.zznt | this.zzuo.zztg;
    this.zzuo.zztg = this.zzuo.zzqn ^ this.zzuo.zztg;
    this.zzuo.zztg ^= this.zzuo.zznl;
    this.zzuo.zzrl = this.zzuo.zzqo & (this.zzuo.zznt ^ 0xFFFFFFFF);
    this.zzuo.zzrl = this.zzuo.zzrm ^ this.zzuo.zzrl;
    this.zzuo.zzqr = this.zzuo.zznt | this.zzuo.zzqn;
    this.zzuo.zzqr = this.zzuo.zznd ^ this.zzuo.zzqr;
    this.zzuo.zzre = this.zzuo.zzqr ^ this.zzuo.zzre;
    this.zzuo.zzqr = this.zzuo.zzoj & (this.zzuo.zznt ^ 0xFFFFFFFF);
    this.zzuo.zzqr = this.zzuo.zzqo ^ this.zzuo.zzqr;
    this.zzuo.zzqr &= this.zzuo.zznl;
    this.zzuo.zztd = this.zzuo.zznt | this.zzuo.zzoj;
    this.zzuo.zztd = this.zzuo.zzqn ^ this.zzuo.zztd;
    this.zzuo.zztd = this.zzuo.zznl | this.zzuo.zztd;
    this.zzuo.zzsm = this.zzuo.zznt | this.zzuo.zzoj;
    this.zzuo.zzsv = this.zzuo.zzrm ^ this.zzuo.zznt;
    this.zzuo.zzsv = this.zzuo.zznl & (this.zzuo.zzsv ^ 0xFFFFFFFF);
    this.zzuo.zzsv = this.zzuo.zzsm ^ this.zzuo.zzsv;
    this.zzuo.zzsv = this.zzuo.zzpf | this.zzuo.zzsv;
    this.zzuo.zzsm = this.zzuo.zznd & (this.zzuo.zznt ^ 0xFFFFFFFF);
    this.zzuo.zzsm = this.zzuo.zznl | this.zzuo.zzsm;
    // Together with the next statement this gives zzqz = zzse & zznt. zzse is only reshaped
    // further down, after the zzrw fold has used this value.
    this.zzuo.zzqz = this.zzuo.zzse & (this.zzuo.zznt ^ 0xFFFFFFFF);
    this.zzuo.zzqz = this.zzuo.zzse ^ this.zzuo.zzqz;
    this.zzuo.zzrw = this.zzuo.zzqz ^ this.zzuo.zzrw;
    this.zzuo.zzrw = this.zzuo.zzpf | this.zzuo.zzrw;
    this.zzuo.zzrd = this.zzuo.zzqz ^ this.zzuo.zzrd;
    this.zzuo.zzrd = this.zzuo.zzpf | this.zzuo.zzrd;
    this.zzuo.zzqr = this.zzuo.zzqz ^ this.zzuo.zzqr;
    this.zzuo.zzqr &= this.zzuo.zzpf ^ 0xFFFFFFFF;
    this.zzuo.zzqr = this.zzuo.zznt ^ this.zzuo.zzqr;
    this.zzuo.zzqr = this.zzuo.zzob & (this.zzuo.zzqr ^ 0xFFFFFFFF);
    this.zzuo.zztf = this.zzuo.zzqz ^ this.zzuo.zztf;
    this.zzuo.zzqz = this.zzuo.zznl | this.zzuo.zznt;
    this.zzuo.zzsv = this.zzuo.zzqz ^ this.zzuo.zzsv;
    this.zzuo.zzsv = this.zzuo.zzob & (this.zzuo.zzsv ^ 0xFFFFFFFF);
    this.zzuo.zzqz = this.zzuo.zzrm & (this.zzuo.zznt ^ 0xFFFFFFFF);
    this.zzuo.zzqz = this.zzuo.zzoj ^ this.zzuo.zzqz;
    this.zzuo.zzqz &= this.zzuo.zznl;
    this.zzuo.zzqz = this.zzuo.zzoj ^ this.zzuo.zzqz;
    this.zzuo.zzqz = this.zzuo.zzpf | this.zzuo.zzqz;
    this.zzuo.zzsg = this.zzuo.zznt | this.zzuo.zzqn;
    this.zzuo.zzse &= this.zzuo.zznt ^ 0xFFFFFFFF;
    this.zzuo.zzse = this.zzuo.zzqo ^ this.zzuo.zzse;
    this.zzuo.zzpx = this.zzuo.zzse ^ this.zzuo.zzpx;
    this.zzuo.zzpx &= this.zzuo.zzpf ^ 0xFFFFFFFF;
    this.zzuo.zzpx = this.zzuo.zztg ^ this.zzuo.zzpx;
    this.zzuo.zztg = this.zzuo.zzrv & (this.zzuo.zznt ^ 0xFFFFFFFF);
    this.zzuo.zztg = this.zzuo.zznd ^ this.zzuo.zztg;
    this.zzuo.zztg &= this.zzuo.zznl;
    this.zzuo.zztg = this.zzuo.zzsg ^ this.zzuo.zztg;
    this.zzuo.zzrw = this.zzuo.zztg ^ this.zzuo.zzrw;
    this.zzuo.zzrm &= this.zzuo.zznt ^ 0xFFFFFFFF;
    this.zzuo.zzrm = this.zzuo.zzqn ^ this.zzuo.zzrm;
    this.zzuo.zzqn = this.zzuo.zznl & (this.zzuo.zzrm ^ 0xFFFFFFFF);
    this.zzuo.zzqn = this.zzuo.zzrl ^ this.zzuo.zzqn;
    this.zzuo.zzqz = this.zzuo.zzqn ^ this.zzuo.zzqz;
    this.zzuo.zzsv = this.zzuo.zzqz ^ this.zzuo.zzsv;
    // zzoq and zzom take the two main results of the zznt section. zzoq later gates the zzpg and
    // zzoa masks as an AND term.
    this.zzuo.zzoq = this.zzuo.zzsv ^ this.zzuo.zzoq;
    this.zzuo.zzsm = this.zzuo.zzrm ^ this.zzuo.zzsm;
    this.zzuo.zzrd = this.zzuo.zzsm ^ this.zzuo.zzrd;
    this.zzuo.zzqr = this.zzuo.zzrd ^ this.zzuo.zzqr;
    this.zzuo.zzom = this.zzuo.zzqr ^ this.zzuo.zzom;
    this.zzuo.zzth = this.zzuo.zznt | this.zzuo.zzth;
    this.zzuo.zzth = this.zzuo.zzrv ^ this.zzuo.zzth;
    this.zzuo.zztd = this.zzuo.zzth ^ this.zzuo.zztd;
    this.zzuo.zztd &= this.zzuo.zzpf ^ 0xFFFFFFFF;
    this.zzuo.zztd = this.zzuo.zztf ^ this.zzuo.zztd;
    this.zzuo.zztd = this.zzuo.zzob & (this.zzuo.zztd ^ 0xFFFFFFFF);
    this.zzuo.zztd = this.zzuo.zzrw ^ this.zzuo.zztd;
    // zzny is folded here. The long zznc, zzsf, zzst and zzog section that follows reads zzny in
    // nearly every statement.
    this.zzuo.zzny = this.zzuo.zztd ^ this.zzuo.zzny;
    this.zzuo.zztd = this.zzuo.zznc | this.zzuo.zzny;
    this.zzuo.zzqp = this.zzuo.zztd ^ this.zzuo.zzqp;
    this.zzuo.zztc = this.zzuo.zzqp ^ this.zzuo.zztc;
    this.zzuo.zztc = this.zzuo.zzog & (this.zzuo.zztc ^ 0xFFFFFFFF);
    // zztd is reused: it first held zznc | zzny, and here it is ORed with zzsf and then zzst. The
    // statement above it must therefore read zztd before this one changes it.
    this.zzuo.zztd = this.zzuo.zzsf | this.zzuo.zztd;
    this.zzuo.zztd = this.zzuo.zzst | this.zzuo.zztd;
    this.zzuo.zzql = this.zzuo.zzny & this.zzuo.zzql;
    this.zzuo.zzql = this.zzuo.zzog ^ this.zzuo.zzql;
    this.zzuo.zzrw = this.zzuo.zzsf | this.zzuo.zzny;
    this.zzuo.zztf = this.zzuo.zzny & this.zzuo.zzrq;
    this.zzuo.zzrv = this.zzuo.zznc ^ this.zzuo.zzny;
    this.zzuo.zzqr = this.zzuo.zzst | this.zzuo.zzrv;
    this.zzuo.zzrd = this.zzuo.zzrv & (this.zzuo.zzsf ^ 0xFFFFFFFF);
    this.zzuo.zzrd = this.zzuo.zznc ^ this.zzuo.zzrd;
    this.zzuo.zzsm = this.zzuo.zzrv ^ this.zzuo.zzsf;
    this.zzuo.zzrm = this.zzuo.zzrv & (this.zzuo.zzsf ^ 0xFFFFFFFF);
    this.zzuo.zzsv = this.zzuo.zzny & this.zzuo.zzog;
    this.zzuo.zzsv = this.zzuo.zzna | this.zzuo.zzsv;
    this.zzuo.zzsv = this.zzuo.zzql ^ this.zzuo.zzsv;
    this.zzuo.zzql = this.zzuo.zznc & (this.zzuo.zzny ^ 0xFFFFFFFF);
    this.zzuo.zzqz = this.zzuo.zzql & (this.zzuo.zzsf ^ 0xFFFFFFFF);
    this.zzuo.zzqz &= this.zzuo.zzst ^ 0xFFFFFFFF;
    this.zzuo.zztd = this.zzuo.zzql ^ this.zzuo.zztd;
    this.zzuo.zztd = this.zzuo.zzog & (this.zzuo.zztd ^ 0xFFFFFFFF);
    this.zzuo.zzqn = this.zzuo.zzql | this.zzuo.zzny;
    this.zzuo.zzrl = this.zzuo.zzqn ^ this.zzuo.zzsf;
    this.zzuo.zzqz = this.zzuo.zzrl ^ this.zzuo.zzqz;
    this.zzuo.zzql &= this.zzuo.zzst ^ 0xFFFFFFFF;
    this.zzuo.zzql = this.zzuo.zzqp ^ this.zzuo.zzql;
    this.zzuo.zzql = this.zzuo.zzog & this.zzuo.zzql;
    this.zzuo.zzql = this.zzuo.zzqz ^ this.zzuo.zzql;
    this.zzuo.zzqz = this.zzuo.zzny & this.zzuo.zznc;
    this.zzuo.zzqp = this.zzuo.zzqz & (this.zzuo.zzst ^ 0xFFFFFFFF);
    this.zzuo.zzqp = this.zzuo.zzrd ^ this.zzuo.zzqp;
    this.zzuo.zzqp = this.zzuo.zzog & (this.zzuo.zzqp ^ 0xFFFFFFFF);
    this.zzuo.zzrl = this.zzuo.zzqz & (this.zzuo.zzsf ^ 0xFFFFFFFF);
    this.zzuo.zzrl = this.zzuo.zzqz ^ this.zzuo.zzrl;
    this.zzuo.zzqr = this.zzuo.zzrl ^ this.zzuo.zzqr;
    this.zzuo.zzqr = this.zzuo.zzog & (this.zzuo.zzqr ^ 0xFFFFFFFF);
    this.zzuo.zzrl &= this.zzuo.zzst ^ 0xFFFFFFFF;
    this.zzuo.zzrl = this.zzuo.zzrw ^ this.zzuo.zzrl;
    this.zzuo.zzqp = this.zzuo.zzrl ^ this.zzuo.zzqp;
    this.zzuo.zzqz = this.zzuo.zzst | this.zzuo.zzqz;
    this.zzuo.zzqz = this.zzuo.zzsm ^ this.zzuo.zzqz;
    this.zzuo.zztd = this.zzuo.zzqz ^ this.zzuo.zztd;
    this.zzuo.zzqz = this.zzuo.zzti ^ this.zzuo.zzny;
    this.zzuo.zzsm = this.zzuo.zzny & (this.zzuo.zzrq ^ 0xFFFFFFFF);
    this.zzuo.zzsm = this.zzuo.zzsu ^ this.zzuo.zzsm;
    this.zzuo.zzrl = this.zzuo.zzny & this.zzuo.zzsu;
    this.zzuo.zztb = this.zzuo.zzrl ^ this.zzuo.zztb;
    this.zzuo.zzrl = this.zzuo.zzny & (this.zzuo.zzsf ^ 0xFFFFFFFF);
    this.zzuo.zzsk = this.zzuo.zzny ^ this.zzuo.zzsk;
    this.zzuo.zzrw = this.zzuo.zzst & (this.zzuo.zzsk ^ 0xFFFFFFFF);
    this.zzuo.zzrw = this.zzuo.zzrd ^ this.zzuo.zzrw;
    this.zzuo.zzqr = this.zzuo.zzrw ^ this.zzuo.zzqr;
    this.zzuo.zzrw = this.zzuo.zzny & (this.zzuo.zzti ^ 0xFFFFFFFF);
    // Together with the statement above this reduces to zzti | zzny, since t ^ (n & ~t) keeps t's
    // set bits and adds n's bits where t is clear. Example: zzti = 1000 and zzny = 0110 give 0110,
    // then 1110.
    this.zzuo.zzrw = this.zzuo.zzti ^ this.zzuo.zzrw;
    this.zzuo.zzrj = this.zzuo.zzny & (this.zzuo.zzrj ^ 0xFFFFFFFF);
    this.zzuo.zzrj = this.zzuo.zzrq ^ this.zzuo.zzrj;
    this.zzuo.zzrd = this.zzuo.zzny & (this.zzuo.zznc ^ 0xFFFFFFFF);
    this.zzuo.zztg = this.zzuo.zzny & (this.zzuo.zzrd ^ 0xFFFFFFFF);
    this.zzuo.zzsg = this.zzuo.zzsf | this.zzuo.zztg;
    this.zzuo.zzsg = this.zzuo.zzrv ^ this.zzuo.zzsg;
    this.zzuo.zzsg &= this.zzuo.zzst ^ 0xFFFFFFFF;
    this.zzuo.zzsg = this.zzuo.zzsk ^ this.zzuo.zzsg;
    this.zzuo.zztc = this.zzuo.zzsg ^ this.zzuo.zztc;
    this.zzuo.zzrm = this.zzuo.zztg ^ this.zzuo.zzrm;
    this.zzuo.zzrl = this.zzuo.zztg ^ this.zzuo.zzrl;
    // Together with the next statement this gives zztg = zzrd & zzsf. The two statements after
    // that compute zzsf & ~zzrd into zzsk by the (a | b) ^ b route.
    this.zzuo.zztg = this.zzuo.zzrd & (this.zzuo.zzsf ^ 0xFFFFFFFF);
    this.zzuo.zztg = this.zzuo.zzrd ^ this.zzuo.zztg;
    this.zzuo.zzsg = this.zzuo.zzog & (this.zzuo.zztg ^ 0xFFFFFFFF);
    this.zzuo.zzsk = this.zzuo.zzsf | this.zzuo.zzrd;
    this.zzuo.zzsk = this.zzuo.zzrd ^ this.zzuo.zzsk;
    this.zzuo.zzsk = this.zzuo.zzst & (this.zzuo.zzsk ^ 0xFFFFFFFF);
    this.zzuo.zzsk = this.zzuo.zzrv ^ this.zzuo.zzsk;
    this.zzuo.zzsg = this.zzuo.zzsk ^ this.zzuo.zzsg;
    this.zzuo.zzsk = this.zzuo.zzst | this.zzuo.zzrd;
    this.zzuo.zzsk = this.zzuo.zzrl ^ this.zzuo.zzsk;
    this.zzuo.zzsk = this.zzuo.zzog & this.zzuo.zzsk;
    this.zzuo.zzsk = this.zzuo.zztg ^ this.zzuo.zzsk;
    this.zzuo.zzrd = this.zzuo.zzsf | this.zzuo.zzrd;
    this.zzuo.zzrd = this.zzuo.zzqn ^ this.zzuo.zzrd;
    this.zzuo.zzrd = this.zzuo.zzst | this.zzuo.zzrd;
    this.zzuo.zzrd = this.zzuo.zzrm ^ this.zzuo.zzrd;
    // zzrd ends this chain with zzog XOR-ed in. It is then read only once more, as the value
    // folded into zzol through zzqr.
    this.zzuo.zzrd ^= this.zzuo.zzog;
    this.zzuo.zzrm = this.zzuo.zzny & (this.zzuo.zzpy ^ 0xFFFFFFFF);
    this.zzuo.zzrm = this.zzuo.zzqb ^ this.zzuo.zzrm;
    this.zzuo.zzqn = this.zzuo.zzna | this.zzuo.zzrm;
    this.zzuo.zzqn = this.zzuo.zzrj ^ this.zzuo.zzqn;
    this.zzuo.zzrm = this.zzuo.zzna | this.zzuo.zzrm;
    this.zzuo.zzrm = this.zzuo.zzpy ^ this.zzuo.zzrm;
    this.zzuo.zzrj = this.zzuo.zzny & (this.zzuo.zzog ^ 0xFFFFFFFF);
    this.zzuo.zzrj = this.zzuo.zzrq ^ this.zzuo.zzrj;
    this.zzuo.zzrj = this.zzuo.zzna | this.zzuo.zzrj;
    this.zzuo.zzrj = this.zzuo.zzsm ^ this.zzuo.zzrj;
    this.zzuo.zzqb = this.zzuo.zzny & (this.zzuo.zzqb ^ 0xFFFFFFFF);
    this.zzuo.zzqb = this.zzuo.zzti ^ this.zzuo.zzqb;
    this.zzuo.zzqb = this.zzuo.zzna | this.zzuo.zzqb;
    this.zzuo.zzqb = this.zzuo.zztf ^ this.zzuo.zzqb;
    this.zzuo.zztf = this.zzuo.zzny & (this.zzuo.zzog ^ 0xFFFFFFFF);
    // Together with the statement above this gives zztf = zzog | zzny. The same expression, zzny &
    // ~zzog, is recomputed several times in this area instead of being reused, so each copy is
    // independent of the others.
    this.zzuo.zztf = this.zzuo.zzog ^ this.zzuo.zztf;
    this.zzuo.zzti = this.zzuo.zztf & (this.zzuo.zzna ^ 0xFFFFFFFF);
    this.zzuo.zzti = this.zzuo.zzny ^ this.zzuo.zzti;
    this.zzuo.zztf = this.zzuo.zzna | this.zzuo.zztf;
    this.zzuo.zzpy = this.zzuo.zzny & this.zzuo.zzpy;
    this.zzuo.zzpy = this.zzuo.zzog ^ this.zzuo.zzpy;
    this.zzuo.zztf = this.zzuo.zzpy ^ this.zzuo.zztf;
    this.zzuo.zzsm = this.zzuo.zzna | this.zzuo.zzpy;
    this.zzuo.zzsm = this.zzuo.zzqz ^ this.zzuo.zzsm;
    this.zzuo.zzrq = this.zzuo.zzny & (this.zzuo.zzog ^ 0xFFFFFFFF);
    this.zzuo.zzrq = this.zzuo.zzna | this.zzuo.zzrq;
    this.zzuo.zzrq = this.zzuo.zzrw ^ this.zzuo.zzrq;
    this.zzuo.zzsu = this.zzuo.zzny & this.zzuo.zzsu;
    this.zzuo.zzsu = this.zzuo.zznq ^ this.zzuo.zzsu;
    this.zzuo.zzsu = this.zzuo.zzna & this.zzuo.zzsu;
    this.zzuo.zzsu = this.zzuo.zzqz ^ this.zzuo.zzsu;
    this.zzuo.zzqj = this.zzuo.zzth ^ this.zzuo.zzqj;
    this.zzuo.zzqj = this.zzuo.zzpf | this.zzuo.zzqj;
    this.zzuo.zzqj = this.zzuo.zzre ^ this.zzuo.zzqj;
    this.zzuo.zzqj = this.zzuo.zzob & this.zzuo.zzqj;
    this.zzuo.zzqj = this.zzuo.zzpx ^ this.zzuo.zzqj;
    // zzos is folded here. zzqj = zzos & ~zzng and zzpx = zzng & ~zzos then split it against zzng,
    // and after masking by ~zzok, zzth equals zzpx.
    this.zzuo.zzos = this.zzuo.zzqj ^ this.zzuo.zzos;
    this.zzuo.zzqj = this.zzuo.zzos & (this.zzuo.zzng ^ 0xFFFFFFFF);
    this.zzuo.zzpx = this.zzuo.zzng & (this.zzuo.zzos ^ 0xFFFFFFFF);
    this.zzuo.zzre = this.zzuo.zzpx & (this.zzuo.zzoc ^ 0xFFFFFFFF);
    this.zzuo.zzre = this.zzuo.zzpx ^ this.zzuo.zzre;
    this.zzuo.zzre &= this.zzuo.zzok ^ 0xFFFFFFFF;
    this.zzuo.zzpx &= this.zzuo.zzoc ^ 0xFFFFFFFF;
    this.zzuo.zzpx = this.zzuo.zzqj ^ this.zzuo.zzpx;
    this.zzuo.zzth = this.zzuo.zzpx & (this.zzuo.zzok ^ 0xFFFFFFFF);
    this.zzuo.zzpx &= this.zzuo.zzok ^ 0xFFFFFFFF;
    this.zzuo.zzqz = this.zzuo.zzos ^ this.zzuo.zzng;
    this.zzuo.zzrw = this.zzuo.zzqz & (this.zzuo.zzoc ^ 0xFFFFFFFF);
    this.zzuo.zztg = this.zzuo.zzos & this.zzuo.zzng;
    this.zzuo.zzrl = this.zzuo.zzng & (this.zzuo.zztg ^ 0xFFFFFFFF);
    this.zzuo.zzpt = this.zzuo.zzrl ^ this.zzuo.zzpt;
    this.zzuo.zzrv = this.zzuo.zzoc | this.zzuo.zzrl;
    this.zzuo.zzrv = this.zzuo.zzqj ^ this.zzuo.zzrv;
    this.zzuo.zzrv ^= this.zzuo.zzok;
    this.zzuo.zzrh = this.zzuo.zzrl ^ this.zzuo.zzrh;
    this.zzuo.zzse = this.zzuo.zzrh & (this.zzuo.zzok ^ 0xFFFFFFFF);
    this.zzuo.zzpx = this.zzuo.zzrh ^ this.zzuo.zzpx;
    this.zzuo.zznn = this.zzuo.zztg ^ this.zzuo.zznn;
    this.zzuo.zzte = this.zzuo.zznn ^ this.zzuo.zzte;
    this.zzuo.zzqo = this.zzuo.zztg & (this.zzuo.zzoc ^ 0xFFFFFFFF);
    this.zzuo.zzqo &= this.zzuo.zzok ^ 0xFFFFFFFF;
    this.zzuo.zzqo = this.zzuo.zzrl ^ this.zzuo.zzqo;
    this.zzuo.zzrl = this.zzuo.zzoc | this.zzuo.zztg;
    this.zzuo.zzpp = this.zzuo.zzng | this.zzuo.zzos;
    this.zzuo.zzrk = this.zzuo.zzpp & (this.zzuo.zzoc ^ 0xFFFFFFFF);
    this.zzuo.zzrt = this.zzuo.zzoc | this.zzuo.zzpp;
    this.zzuo.zzrt = this.zzuo.zzpp ^ this.zzuo.zzrt;
    this.zzuo.zzrt ^= this.zzuo.zzok;
    this.zzuo.zzph = this.zzuo.zzoc | this.zzuo.zzpp;
    this.zzuo.zzph = this.zzuo.zzqj ^ this.zzuo.zzph;
    this.zzuo.zzpu = this.zzuo.zzph ^ this.zzuo.zzpu;
    this.zzuo.zzph = this.zzuo.zzpp & (this.zzuo.zzoc ^ 0xFFFFFFFF);
    this.zzuo.zzph = this.zzuo.zztg ^ this.zzuo.zzph;
    this.zzuo.zzph &= this.zzuo.zzok ^ 0xFFFFFFFF;
    this.zzuo.zzqj = this.zzuo.zzpp & (this.zzuo.zzng ^ 0xFFFFFFFF);
    this.zzuo.zzth = this.zzuo.zzqj ^ this.zzuo.zzth;
    this.zzuo.zzrw = this.zzuo.zzqj ^ this.zzuo.zzrw;
    this.zzuo.zzry = this.zzuo.zzrw ^ this.zzuo.zzry;
    this.zzuo.zzrw = this.zzuo.zzok & (this.zzuo.zzrw ^ 0xFFFFFFFF);
    this.zzuo.zzrw = this.zzuo.zzrh ^ this.zzuo.zzrw;
    this.zzuo.zzrh = this.zzuo.zzoc | this.zzuo.zzqj;
    this.zzuo.zzrh = this.zzuo.zztg ^ this.zzuo.zzrh;
    this.zzuo.zzse = this.zzuo.zzrh ^ this.zzuo.zzse;
    this.zzuo.zzrk = this.zzuo.zzqj ^ this.zzuo.zzrk;
    this.zzuo.zzrk = this.zzuo.zzok | this.zzuo.zzrk;
    this.zzuo.zzrk = this.zzuo.zznn ^ this.zzuo.zzrk;
    this.zzuo.zzpp = this.zzuo.zzoc | this.zzuo.zzpp;
    this.zzuo.zzpp = this.zzuo.zzqz ^ this.zzuo.zzpp;
    this.zzuo.zzph = this.zzuo.zzpp ^ this.zzuo.zzph;
    // zzow is read here with the value it received from the zzph fold and ANDed with zzqa as it
    // stood before the call. After zznb is folded, zzow, zzpr and zzqa are overwritten as scratch,
    // so this must run first.
    this.zzuo.zzow = this.zzuo.zzqa & this.zzuo.zzow;
    this.zzuo.zzow = this.zzuo.zzpr ^ this.zzuo.zzow;
    this.zzuo.zzqi = this.zzuo.zzow | this.zzuo.zzqi;
    this.zzuo.zzqi = this.zzuo.zzsb ^ this.zzuo.zzqi;
    this.zzuo.zznb = this.zzuo.zzqi ^ this.zzuo.zznb;
    this.zzuo.zzqi = this.zzuo.zznr & this.zzuo.zznb;
    this.zzuo.zzsb = this.zzuo.zznr & (this.zzuo.zzqi ^ 0xFFFFFFFF);
    this.zzuo.zzsb = this.zzuo.zznz | this.zzuo.zzsb;
    this.zzuo.zzsb = this.zzuo.zzoh & this.zzuo.zzsb;
    this.zzuo.zzpv = this.zzuo.zzqi ^ this.zzuo.zzpv;
    this.zzuo.zzpv = this.zzuo.zzoh & (this.zzuo.zzpv ^ 0xFFFFFFFF);
    this.zzuo.zzsd = this.zzuo.zzpv ^ this.zzuo.zzsd;
    this.zzuo.zzsd = this.zzuo.zzpl | this.zzuo.zzsd;
    // Together with the next statement this reduces to zzpv = zzqi & zznz, where zzqi has just
    // been set to zznr & zznb.
    this.zzuo.zzpv = this.zzuo.zzqi & (this.zzuo.zznz ^ 0xFFFFFFFF);
    this.zzuo.zzpv = this.zzuo.zzqi ^ this.zzuo.zzpv;
    this.zzuo.zzqi = this.zzuo.zzoh & this.zzuo.zzpv;
    this.zzuo.zzpv = this.zzuo.zzoh & (this.zzuo.zzpv ^ 0xFFFFFFFF);
    this.zzuo.zzow = this.zzuo.zznb ^ this.zzuo.zznr;
    this.zzuo.zzpr = this.zzuo.zznz | this.zzuo.zzow;
    // zzpr and zzqa both get zznz | zzow. zzqa is then reduced to zznz & ~zzow, and zzpp, two
    // statements later, becomes zzow & zznz. So the two halves of zznz are held separately.
    this.zzuo.zzqa = this.zzuo.zznz | this.zzuo.zzow;
    this.zzuo.zzqa = this.zzuo.zzow ^ this.zzuo.zzqa;
    this.zzuo.zzqa = this.zzuo.zzoh & (this.zzuo.zzqa ^ 0xFFFFFFFF);
    this.zzuo.zzpp = this.zzuo.zzow & (this.zzuo.zznz ^ 0xFFFFFFFF);
    this.zzuo.zzpp = this.zzuo.zzow ^ this.zzuo.zzpp;
    this.zzuo.zzqi = this.zzuo.zzpp ^ this.zzuo.zzqi;
    this.zzuo.zzsb = this.zzuo.zzpp ^ this.zzuo.zzsb;
    this.zzuo.zzqh = this.zzuo.zzow ^ this.zzuo.zzqh;
    this.zzuo.zzqa = this.zzuo.zzqh ^ this.zzuo.zzqa;
    this.zzuo.zzqa = this.zzuo.zznj | this.zzuo.zzqa;
    this.zzuo.zzqa = this.zzuo.zzsb ^ this.zzuo.zzqa;
    this.zzuo.zzqa = this.zzuo.zzpl | this.zzuo.zzqa;
    this.zzuo.zzsb = this.zzuo.zzoh & this.zzuo.zzqh;
    this.zzuo.zzqh &= this.zzuo.zzoh ^ 0xFFFFFFFF;
    this.zzuo.zzow = this.zzuo.zznz | this.zzuo.zzow;
    this.zzuo.zzow = this.zzuo.zznb ^ this.zzuo.zzow;
    this.zzuo.zzpp = this.zzuo.zznb & (this.zzuo.zznr ^ 0xFFFFFFFF);
    this.zzuo.zzpp ^= this.zzuo.zznz;
    this.zzuo.zzqh = this.zzuo.zzpp ^ this.zzuo.zzqh;
    this.zzuo.zzqz = this.zzuo.zznz | this.zzuo.zznb;
    this.zzuo.zzqz = this.zzuo.zzoh & (this.zzuo.zzqz ^ 0xFFFFFFFF);
    this.zzuo.zzqz = this.zzuo.zzow ^ this.zzuo.zzqz;
    this.zzuo.zzqz &= this.zzuo.zznj ^ 0xFFFFFFFF;
    this.zzuo.zzow = this.zzuo.zznb | this.zzuo.zznr;
    this.zzuo.zznn = this.zzuo.zzoh & this.zzuo.zzow;
    this.zzuo.zznn = this.zzuo.zzpp ^ this.zzuo.zznn;
    this.zzuo.zzqz = this.zzuo.zznn ^ this.zzuo.zzqz;
    this.zzuo.zzow &= this.zzuo.zznr ^ 0xFFFFFFFF;
    this.zzuo.zzsb = this.zzuo.zzow ^ this.zzuo.zzsb;
    this.zzuo.zzsb = this.zzuo.zznj | this.zzuo.zzsb;
    this.zzuo.zzsb = this.zzuo.zzqi ^ this.zzuo.zzsb;
    this.zzuo.zzsb = this.zzuo.zzpl & this.zzuo.zzsb;
    this.zzuo.zzpn = this.zzuo.zznb | this.zzuo.zzpn;
    this.zzuo.zzpn = this.zzuo.zzqt ^ this.zzuo.zzpn;
    // zzpi is folded here. zzpi then masks zzry, zzpt, zzqq, zzrl, zzqo, zzph, zzpu and zzte
    // against zznw and zzpa, leading to the zznd, zznx and zznf folds.
    this.zzuo.zzpi = this.zzuo.zzpn ^ this.zzuo.zzpi;
    this.zzuo.zzpn = this.zzuo.zzom | this.zzuo.zzpi;
    this.zzuo.zzry = this.zzuo.zzpi & (this.zzuo.zzry ^ 0xFFFFFFFF);
    this.zzuo.zzry = this.zzuo.zzpx ^ this.zzuo.zzry;
    this.zzuo.zzpt = this.zzuo.zzpi & this.zzuo.zzpt;
    this.zzuo.zzpt = this.zzuo.zzre ^ this.zzuo.zzpt;
    this.zzuo.zzpt |= this.zzuo.zzpa;
    this.zzuo.zzre = this.zzuo.zzpi & (this.zzuo.zznw ^ 0xFFFFFFFF);
    this.zzuo.zzpx = this.zzuo.zznw | this.zzuo.zzre;
    this.zzuo.zzqq = this.zzuo.zzpi & (this.zzuo.zzqq ^ 0xFFFFFFFF);
    this.zzuo.zzqq = this.zzuo.zzse ^ this.zzuo.zzqq;
    this.zzuo.zzrl = this.zzuo.zzpi & (this.zzuo.zzrl ^ 0xFFFFFFFF);
    this.zzuo.zzrl = this.zzuo.zzth ^ this.zzuo.zzrl;
    this.zzuo.zzrl = this.zzuo.zzpa | this.zzuo.zzrl;
    this.zzuo.zzth = this.zzuo.zznw | this.zzuo.zzpi;
    this.zzuo.zzqo = this.zzuo.zzpi & this.zzuo.zzqo;
    this.zzuo.zzqo = this.zzuo.zzrv ^ this.zzuo.zzqo;
    this.zzuo.zzpt = this.zzuo.zzqo ^ this.zzuo.zzpt;
    this.zzuo.zznd = this.zzuo.zzpt ^ this.zzuo.zznd;
    this.zzuo.zzph = this.zzuo.zzpi & (this.zzuo.zzph ^ 0xFFFFFFFF);
    this.zzuo.zzph = this.zzuo.zzrw ^ this.zzuo.zzph;
    this.zzuo.zzrl = this.zzuo.zzph ^ this.zzuo.zzrl;
    this.zzuo.zzrl ^= this.zzuo.zznr;
    this.zzuo.zzph = this.zzuo.zzpi & this.zzuo.zznw;
    this.zzuo.zzrw = this.zzuo.zznw & (this.zzuo.zzpi ^ 0xFFFFFFFF);
    this.zzuo.zzpt = this.zzuo.zzom & (this.zzuo.zzrw ^ 0xFFFFFFFF);
    this.zzuo.zzqo = this.zzuo.zznw & (this.zzuo.zzrw ^ 0xFFFFFFFF);
    this.zzuo.zzpu = this.zzuo.zzpi & this.zzuo.zzpu;
    this.zzuo.zzpu = this.zzuo.zzrt ^ this.zzuo.zzpu;
    this.zzuo.zzpu = this.zzuo.zzpa | this.zzuo.zzpu;
    this.zzuo.zzpu = this.zzuo.zzqq ^ this.zzuo.zzpu;
    this.zzuo.zznx = this.zzuo.zzpu ^ this.zzuo.zznx;
    this.zzuo.zzte = this.zzuo.zzpi & this.zzuo.zzte;
    this.zzuo.zzte = this.zzuo.zzrk ^ this.zzuo.zzte;
    this.zzuo.zzte &= this.zzuo.zzpa ^ 0xFFFFFFFF;
    this.zzuo.zzte = this.zzuo.zzry ^ this.zzuo.zzte;
    this.zzuo.zznf = this.zzuo.zzte ^ this.zzuo.zznf;
    // This is the last write to zzte in the method, so zzte leaves each call holding zzpi ^ zznw.
    this.zzuo.zzte = this.zzuo.zzpi ^ this.zzuo.zznw;
    this.zzuo.zzrx = this.zzuo.zznb | this.zzuo.zzrx;
    this.zzuo.zzrx = this.zzuo.zzqc ^ this.zzuo.zzrx;
    this.zzuo.zznk = this.zzuo.zzrx ^ this.zzuo.zznk;
    this.zzuo.zzrx = this.zzuo.zznb & (this.zzuo.zznz ^ 0xFFFFFFFF);
    this.zzuo.zzrx = this.zzuo.zznr ^ this.zzuo.zzrx;
    this.zzuo.zzpv = this.zzuo.zzrx ^ this.zzuo.zzpv;
    this.zzuo.zzrx = this.zzuo.zznz | this.zzuo.zznb;
    this.zzuo.zzrx = this.zzuo.zznb ^ this.zzuo.zzrx;
    this.zzuo.zzqc = this.zzuo.zzoh & (this.zzuo.zzrx ^ 0xFFFFFFFF);
    this.zzuo.zzqc = this.zzuo.zzpr ^ this.zzuo.zzqc;
    this.zzuo.zzqc = this.zzuo.zznj | this.zzuo.zzqc;
    this.zzuo.zzsh = this.zzuo.zznb | this.zzuo.zzsh;
    this.zzuo.zzsh = this.zzuo.zzsw ^ this.zzuo.zzsh;
    this.zzuo.zzni = this.zzuo.zzsh ^ this.zzuo.zzni;
    this.zzuo.zzsv = this.zzuo.zzni & this.zzuo.zzsv;
    this.zzuo.zzsv = this.zzuo.zzrm ^ this.zzuo.zzsv;
    this.zzuo.zzsv = this.zzuo.zzpk & this.zzuo.zzsv;
    this.zzuo.zztb = this.zzuo.zzni & this.zzuo.zztb;
    this.zzuo.zztb = this.zzuo.zzqb ^ this.zzuo.zztb;
    this.zzuo.zztb |= this.zzuo.zzpk;
    this.zzuo.zzpy = this.zzuo.zzni & this.zzuo.zzpy;
    this.zzuo.zzpy = this.zzuo.zzsj ^ this.zzuo.zzpy;
    this.zzuo.zzpy = this.zzuo.zzpk | this.zzuo.zzpy;
    this.zzuo.zzrq = this.zzuo.zzni & this.zzuo.zzrq;
    this.zzuo.zzrq = this.zzuo.zzqn ^ this.zzuo.zzrq;
    this.zzuo.zzrq &= this.zzuo.zzpk ^ 0xFFFFFFFF;
    this.zzuo.zztf = this.zzuo.zzni & this.zzuo.zztf;
    this.zzuo.zztf = this.zzuo.zzrj ^ this.zzuo.zztf;
    this.zzuo.zzpy = this.zzuo.zztf ^ this.zzuo.zzpy;
    this.zzuo.zzop = this.zzuo.zzpy ^ this.zzuo.zzop;
    this.zzuo.zzti = this.zzuo.zzni & (this.zzuo.zzti ^ 0xFFFFFFFF);
    this.zzuo.zzti = this.zzuo.zzsm ^ this.zzuo.zzti;
    this.zzuo.zztb = this.zzuo.zzti ^ this.zzuo.zztb;
    this.zzuo.zzob = this.zzuo.zztb ^ this.zzuo.zzob;
    // Together with the next statement this gives zztb = zznf & zzob. zzpy then holds zznf ^ zzob,
    // and zztf holds zznf & ~zzob.
    this.zzuo.zztb = this.zzuo.zznf & (this.zzuo.zzob ^ 0xFFFFFFFF);
    this.zzuo.zztb = this.zzuo.zznf ^ this.zzuo.zztb;
    this.zzuo.zzsm = this.zzuo.zzob | this.zzuo.zznf;
    this.zzuo.zzpy = this.zzuo.zznf ^ this.zzuo.zzob;
    this.zzuo.zztf = this.zzuo.zznf & (this.zzuo.zzob ^ 0xFFFFFFFF);
    this.zzuo.zzsv = this.zzuo.zzti ^ this.zzuo.zzsv;
    this.zzuo.zzof = this.zzuo.zzsv ^ this.zzuo.zzof;
    this.zzuo.zzrg = this.zzuo.zzni & this.zzuo.zzrg;
    this.zzuo.zzrg = this.zzuo.zzsu ^ this.zzuo.zzrg;
    this.zzuo.zzrq = this.zzuo.zzrg ^ this.zzuo.zzrq;
    this.zzuo.zzqg = this.zzuo.zzrq ^ this.zzuo.zzqg;
    this.zzuo.zzrq = this.zzuo.zznf | this.zzuo.zzqg;
    this.zzuo.zzrg = this.zzuo.zznf & (this.zzuo.zzqg ^ 0xFFFFFFFF);
    this.zzuo.zzpm &= this.zzuo.zznb ^ 0xFFFFFFFF;
    this.zzuo.zzpm = this.zzuo.zzsp ^ this.zzuo.zzpm;
    this.zzuo.zzpg = this.zzuo.zzpm ^ this.zzuo.zzpg;
    // The new zzpg is split against zzoi and zzoq. zzsp = zzoi ^ zzpg, zzsv = zzoi & ~zzpg, zzrj =
    // zzoi | zzpg, and zzqn = zzpg & ~zzoi. zzsj = zzpg & ~zzqn equals zzpg & zzoi.
    this.zzuo.zzpm = this.zzuo.zzoq & this.zzuo.zzpg;
    this.zzuo.zzsp = this.zzuo.zzoi ^ this.zzuo.zzpg;
    this.zzuo.zzsu = this.zzuo.zzoq & this.zzuo.zzsp;
    this.zzuo.zzsv = this.zzuo.zzoi & (this.zzuo.zzpg ^ 0xFFFFFFFF);
    this.zzuo.zzti = this.zzuo.zzpg | this.zzuo.zzsv;
    this.zzuo.zzrj = this.zzuo.zzoi | this.zzuo.zzpg;
    this.zzuo.zzqn = this.zzuo.zzpg & (this.zzuo.zzoi ^ 0xFFFFFFFF);
    this.zzuo.zzsj = this.zzuo.zzpg & (this.zzuo.zzqn ^ 0xFFFFFFFF);
    this.zzuo.zzqb = this.zzuo.zzoy & (this.zzuo.zzqn ^ 0xFFFFFFFF);
    this.zzuo.zzrm = this.zzuo.zznb & (this.zzuo.zznz ^ 0xFFFFFFFF);
    this.zzuo.zzsh = this.zzuo.zzrm & (this.zzuo.zzoh ^ 0xFFFFFFFF);
    this.zzuo.zzsh = this.zzuo.zznj | this.zzuo.zzsh;
    this.zzuo.zzsh = this.zzuo.zzqh ^ this.zzuo.zzsh;
    this.zzuo.zzsd = this.zzuo.zzsh ^ this.zzuo.zzsd;
    this.zzuo.zzoo = this.zzuo.zzsd ^ this.zzuo.zzoo;
    this.zzuo.zzsk = this.zzuo.zzoo & (this.zzuo.zzsk ^ 0xFFFFFFFF);
    this.zzuo.zzsk = this.zzuo.zzsg ^ this.zzuo.zzsk;
    this.zzuo.zznp = this.zzuo.zzsk ^ this.zzuo.zznp;
    this.zzuo.zzsk = this.zzuo.zznp & (this.zzuo.zznx ^ 0xFFFFFFFF);
    this.zzuo.zzsg = this.zzuo.zzof | this.zzuo.zznp;
    this.zzuo.zzsd = this.zzuo.zznp & this.zzuo.zznx;
    this.zzuo.zzql = this.zzuo.zzoo & (this.zzuo.zzql ^ 0xFFFFFFFF);
    this.zzuo.zzql = this.zzuo.zztc ^ this.zzuo.zzql;
    this.zzuo.zzql ^= this.zzuo.zznb;
    this.zzuo.zztc = this.zzuo.zzql & this.zzuo.zzrl;
    this.zzuo.zzqr = this.zzuo.zzoo & (this.zzuo.zzqr ^ 0xFFFFFFFF);
    this.zzuo.zzqr = this.zzuo.zzrd ^ this.zzuo.zzqr;
    this.zzuo.zzol = this.zzuo.zzqr ^ this.zzuo.zzol;
    this.zzuo.zzqr = this.zzuo.zzol & (this.zzuo.zznf ^ 0xFFFFFFFF);
    this.zzuo.zzrd = this.zzuo.zznf | this.zzuo.zzol;
    this.zzuo.zzqp = this.zzuo.zzoo & this.zzuo.zzqp;
    this.zzuo.zzqp = this.zzuo.zztd ^ this.zzuo.zzqp;
    this.zzuo.zznt = this.zzuo.zzqp ^ this.zzuo.zznt;
    this.zzuo.zzqp = this.zzuo.zznt & (this.zzuo.zzob ^ 0xFFFFFFFF);
    this.zzuo.zztd = this.zzuo.zzob | this.zzuo.zznt;
    this.zzuo.zzrm = this.zzuo.zzoh & this.zzuo.zzrm;
    this.zzuo.zzrm = this.zzuo.zzrx ^ this.zzuo.zzrm;
    this.zzuo.zzrm = this.zzuo.zznj | this.zzuo.zzrm;
    this.zzuo.zzrm = this.zzuo.zzpv ^ this.zzuo.zzrm;
    this.zzuo.zzsb = this.zzuo.zzrm ^ this.zzuo.zzsb;
    // zzoa is folded here. Most statements up to the zzpf fold combine zzoa with zzoi, zzpg, zzsf
    // and zznc, so this must come before them.
    this.zzuo.zzoa = this.zzuo.zzsb ^ this.zzuo.zzoa;
    this.zzuo.zzsb = this.zzuo.zzoa & (this.zzuo.zzrj ^ 0xFFFFFFFF);
    this.zzuo.zzsb = this.zzuo.zzoq & this.zzuo.zzsb;
    this.zzuo.zzpv = this.zzuo.zzoa & (this.zzuo.zzpg ^ 0xFFFFFFFF);
    this.zzuo.zzpv = this.zzuo.zzoq | this.zzuo.zzpv;
    this.zzuo.zzrj ^= this.zzuo.zzoa;
    this.zzuo.zzsb = this.zzuo.zzrj ^ this.zzuo.zzsb;
    this.zzuo.zzrx = this.zzuo.zzoa & this.zzuo.zzoi;
    this.zzuo.zzrx = this.zzuo.zzpg ^ this.zzuo.zzrx;
    this.zzuo.zzrx = this.zzuo.zzoq & this.zzuo.zzrx;
    this.zzuo.zzsh = this.zzuo.zzoa & (this.zzuo.zzqn ^ 0xFFFFFFFF);
    this.zzuo.zzsh = this.zzuo.zzsv ^ this.zzuo.zzsh;
    this.zzuo.zzqh = this.zzuo.zzoq & this.zzuo.zzsh;
    this.zzuo.zzqh = this.zzuo.zzsj ^ this.zzuo.zzqh;
    this.zzuo.zzsw = this.zzuo.zzoa & this.zzuo.zzti;
    this.zzuo.zzsw = this.zzuo.zzoi ^ this.zzuo.zzsw;
    this.zzuo.zzpm = this.zzuo.zzsw ^ this.zzuo.zzpm;
    this.zzuo.zzpm = this.zzuo.zzoy & this.zzuo.zzpm;
    this.zzuo.zzsw = this.zzuo.zzsf | this.zzuo.zzoa;
    this.zzuo.zzpr = this.zzuo.zznc | this.zzuo.zzsw;
    this.zzuo.zzsw = this.zzuo.zznc | this.zzuo.zzsw;
    this.zzuo.zzsw = this.zzuo.zzoa ^ this.zzuo.zzsw;
    this.zzuo.zzry = this.zzuo.zzoa & (this.zzuo.zzoi ^ 0xFFFFFFFF);
    this.zzuo.zzry = this.zzuo.zzsp ^ this.zzuo.zzry;
    this.zzuo.zzrk = this.zzuo.zzoq & this.zzuo.zzry;
    this.zzuo.zzry &= this.zzuo.zzoq ^ 0xFFFFFFFF;
    this.zzuo.zzpu = this.zzuo.zzoa & (this.zzuo.zzsj ^ 0xFFFFFFFF);
    this.zzuo.zzpu = this.zzuo.zzpg ^ this.zzuo.zzpu;
    this.zzuo.zzqq = this.zzuo.zzoa & this.zzuo.zzsf;
    this.zzuo.zzrt = this.zzuo.zzqq & (this.zzuo.zzoi ^ 0xFFFFFFFF);
    this.zzuo.zzrt = this.zzuo.zzro ^ this.zzuo.zzrt;
    this.zzuo.zzrt &= this.zzuo.zzrb ^ 0xFFFFFFFF;
    this.zzuo.zzrv = this.zzuo.zzqq & (this.zzuo.zznc ^ 0xFFFFFFFF);
    this.zzuo.zzse = this.zzuo.zzqq ^ this.zzuo.zznc;
    this.zzuo.zzse |= this.zzuo.zzoi;
    this.zzuo.zzse = this.zzuo.zzqq ^ this.zzuo.zzse;
    this.zzuo.zzse = this.zzuo.zzrb | this.zzuo.zzse;
    // Together with the next statement this gives zzqt = zzqn | zzoa. Example: zzoa = 1100 and
    // zzqn = 1010 give 0100, then 1110. zzqt is reassigned a few statements later.
    this.zzuo.zzqt = this.zzuo.zzoa & (this.zzuo.zzqn ^ 0xFFFFFFFF);
    this.zzuo.zzqt = this.zzuo.zzqn ^ this.zzuo.zzqt;
    this.zzuo.zzqt &= this.zzuo.zzoq ^ 0xFFFFFFFF;
    this.zzuo.zzqt = this.zzuo.zzsh ^ this.zzuo.zzqt;
    this.zzuo.zzqb = this.zzuo.zzqt ^ this.zzuo.zzqb;
    this.zzuo.zzqt = this.zzuo.zzsf ^ this.zzuo.zzoa;
    this.zzuo.zzpr = this.zzuo.zzqt ^ this.zzuo.zzpr;
    this.zzuo.zzsh = this.zzuo.zzoi & this.zzuo.zzpr;
    this.zzuo.zzsh = this.zzuo.zzrb | this.zzuo.zzsh;
    this.zzuo.zzpr = this.zzuo.zzoi & (this.zzuo.zzpr ^ 0xFFFFFFFF);
    this.zzuo.zzqi = this.zzuo.zznc | this.zzuo.zzqt;
    this.zzuo.zzow = this.zzuo.zzqi | this.zzuo.zzoi;
    this.zzuo.zzow = this.zzuo.zzsw ^ this.zzuo.zzow;
    this.zzuo.zzse = this.zzuo.zzow ^ this.zzuo.zzse;
    this.zzuo.zzse = this.zzuo.zznk & this.zzuo.zzse;
    this.zzuo.zzqi &= this.zzuo.zzoi ^ 0xFFFFFFFF;
    this.zzuo.zzow = this.zzuo.zzoa & (this.zzuo.zzsf ^ 0xFFFFFFFF);
    this.zzuo.zzqs = this.zzuo.zzow ^ this.zzuo.zzqs;
    this.zzuo.zzqs &= this.zzuo.zzrb ^ 0xFFFFFFFF;
    this.zzuo.zzsw = this.zzuo.zzow ^ this.zzuo.zznc;
    this.zzuo.zzow = this.zzuo.zzoa & (this.zzuo.zzow ^ 0xFFFFFFFF);
    this.zzuo.zzow = this.zzuo.zznc | this.zzuo.zzow;
    this.zzuo.zzow = this.zzuo.zzqq ^ this.zzuo.zzow;
    this.zzuo.zzow = this.zzuo.zzoi & (this.zzuo.zzow ^ 0xFFFFFFFF);
    this.zzuo.zzow = this.zzuo.zzqt ^ this.zzuo.zzow;
    this.zzuo.zznn = this.zzuo.zzoa & this.zzuo.zzqn;
    this.zzuo.zznn = this.zzuo.zzqn ^ this.zzuo.zznn;
    this.zzuo.zznn = this.zzuo.zzoq & (this.zzuo.zznn ^ 0xFFFFFFFF);
    this.zzuo.zznn = this.zzuo.zzrj ^ this.zzuo.zznn;
    this.zzuo.zzpm = this.zzuo.zznn ^ this.zzuo.zzpm;
    this.zzuo.zznn = this.zzuo.zzoa & (this.zzuo.zzoi ^ 0xFFFFFFFF);
    this.zzuo.zznn = this.zzuo.zzpg ^ this.zzuo.zznn;
    this.zzuo.zzry = this.zzuo.zznn ^ this.zzuo.zzry;
    this.zzuo.zzry = this.zzuo.zzoy & (this.zzuo.zzry ^ 0xFFFFFFFF);
    this.zzuo.zzrj = this.zzuo.zzoq & (this.zzuo.zznn ^ 0xFFFFFFFF);
    this.zzuo.zzrj = this.zzuo.zzpu ^ this.zzuo.zzrj;
    this.zzuo.zzrj = this.zzuo.zzoy & this.zzuo.zzrj;
    // Together with the next statement this gives zzpu = zzsp | zzoa. zzsu folds it in before the
    // following statement masks zzpu by ~zzoq.
    this.zzuo.zzpu = this.zzuo.zzoa & (this.zzuo.zzsp ^ 0xFFFFFFFF);
    this.zzuo.zzpu = this.zzuo.zzsp ^ this.zzuo.zzpu;
    this.zzuo.zzsu = this.zzuo.zzpu ^ this.zzuo.zzsu;
    this.zzuo.zzsu = this.zzuo.zzoy & (this.zzuo.zzsu ^ 0xFFFFFFFF);
    this.zzuo.zzsu = this.zzuo.zzqh ^ this.zzuo.zzsu;
    this.zzuo.zzsu = this.zzuo.zzne | this.zzuo.zzsu;
    this.zzuo.zzpu = this.zzuo.zzoq & (this.zzuo.zzpu ^ 0xFFFFFFFF);
    this.zzuo.zzqh = this.zzuo.zzoa & (this.zzuo.zzsv ^ 0xFFFFFFFF);
    this.zzuo.zzqh = this.zzuo.zzsp ^ this.zzuo.zzqh;
    this.zzuo.zzqh = this.zzuo.zzoq | this.zzuo.zzqh;
    this.zzuo.zzqh = this.zzuo.zznn ^ this.zzuo.zzqh;
    this.zzuo.zzrj = this.zzuo.zzqh ^ this.zzuo.zzrj;
    this.zzuo.zzsu = this.zzuo.zzrj ^ this.zzuo.zzsu;
    // This is the second fold into zznh, taking the combined zzrj and zzsu results. Its new value
    // is read at once as a mask for zzsg.
    this.zzuo.zznh = this.zzuo.zzsu ^ this.zzuo.zznh;
    this.zzuo.zzsg = this.zzuo.zznh & this.zzuo.zzsg;
    this.zzuo.zzsu = this.zzuo.zzoa & (this.zzuo.zzoi ^ 0xFFFFFFFF);
    this.zzuo.zzsu = this.zzuo.zzsj ^ this.zzuo.zzsu;
    this.zzuo.zzsj = this.zzuo.zzoq & (this.zzuo.zzsu ^ 0xFFFFFFFF);
    // Together with the statement above this yields zzsj = zzsu | zzoq. zzsu is then reassigned,
    // so zzsj keeps the only copy of that value.
    this.zzuo.zzsj = this.zzuo.zzsu ^ this.zzuo.zzsj;
    this.zzuo.zzsu = this.zzuo.zzoa & this.zzuo.zzpg;
    this.zzuo.zzsu = this.zzuo.zzsp ^ this.zzuo.zzsu;
    this.zzuo.zzsp = this.zzuo.zzoq & this.zzuo.zzsu;
    this.zzuo.zzsp = this.zzuo.zzoi ^ this.zzuo.zzsp;
    this.zzuo.zzsp = this.zzuo.zzoy & this.zzuo.zzsp;
    this.zzuo.zzsp = this.zzuo.zzrx ^ this.zzuo.zzsp;
    this.zzuo.zzsp = this.zzuo.zzne | this.zzuo.zzsp;
    this.zzuo.zzpv = this.zzuo.zzsu ^ this.zzuo.zzpv;
    this.zzuo.zzry = this.zzuo.zzpv ^ this.zzuo.zzry;
    this.zzuo.zzsp = this.zzuo.zzry ^ this.zzuo.zzsp;
    // zznv is folded here. The statements that follow split zznv against zzol, zznf and zzqg to
    // build zzrd, zzpv, zzqh, zzrg, zzrj, zzsp, zzqr and zzrq.
    this.zzuo.zznv = this.zzuo.zzsp ^ this.zzuo.zznv;
    this.zzuo.zzsp = this.zzuo.zzol & (this.zzuo.zznv ^ 0xFFFFFFFF);
    this.zzuo.zzry = this.zzuo.zzol & (this.zzuo.zzsp ^ 0xFFFFFFFF);
    this.zzuo.zzrd = this.zzuo.zzsp ^ this.zzuo.zzrd;
    this.zzuo.zzrd &= this.zzuo.zzqg ^ 0xFFFFFFFF;
    this.zzuo.zzrd = this.zzuo.zznv ^ this.zzuo.zzrd;
    this.zzuo.zzpv = this.zzuo.zznf | this.zzuo.zzsp;
    this.zzuo.zzpv = this.zzuo.zzol ^ this.zzuo.zzpv;
    this.zzuo.zzpv = this.zzuo.zzqg | this.zzuo.zzpv;
    this.zzuo.zzsu = this.zzuo.zznf | this.zzuo.zzsp;
    this.zzuo.zzrx = this.zzuo.zzsp & (this.zzuo.zznf ^ 0xFFFFFFFF);
    this.zzuo.zzrj = this.zzuo.zznv & (this.zzuo.zzol ^ 0xFFFFFFFF);
    this.zzuo.zzqh = this.zzuo.zznf | this.zzuo.zzrj;
    this.zzuo.zznn = this.zzuo.zznf | this.zzuo.zzrj;
    this.zzuo.zznn = this.zzuo.zzry ^ this.zzuo.zznn;
    this.zzuo.zzry = this.zzuo.zzol | this.zzuo.zzrj;
    this.zzuo.zzqh = this.zzuo.zzry ^ this.zzuo.zzqh;
    this.zzuo.zzqh = this.zzuo.zzqg | this.zzuo.zzqh;
    this.zzuo.zzry &= this.zzuo.zznf ^ 0xFFFFFFFF;
    this.zzuo.zzry = this.zzuo.zznv ^ this.zzuo.zzry;
    this.zzuo.zzqh = this.zzuo.zzry ^ this.zzuo.zzqh;
    this.zzuo.zzrj &= this.zzuo.zznf ^ 0xFFFFFFFF;
    this.zzuo.zzrj = this.zzuo.zzsp ^ this.zzuo.zzrj;
    this.zzuo.zzrg = this.zzuo.zzrj ^ this.zzuo.zzrg;
    this.zzuo.zzrj = this.zzuo.zzol | this.zzuo.zznv;
    this.zzuo.zzqr = this.zzuo.zzrj ^ this.zzuo.zzqr;
    this.zzuo.zzrj = this.zzuo.zzqg & (this.zzuo.zzqr ^ 0xFFFFFFFF);
    this.zzuo.zzrj = this.zzuo.zznv ^ this.zzuo.zzrj;
    this.zzuo.zzpv = this.zzuo.zzqr ^ this.zzuo.zzpv;
    this.zzuo.zzqr = this.zzuo.zznv ^ this.zzuo.zznf;
    this.zzuo.zzsp = this.zzuo.zzqr | this.zzuo.zzqg;
    this.zzuo.zzsp = this.zzuo.zzrx ^ this.zzuo.zzsp;
    this.zzuo.zzqr |= this.zzuo.zzqg;
    this.zzuo.zzqr = this.zzuo.zznn ^ this.zzuo.zzqr;
    this.zzuo.zznn = this.zzuo.zznv ^ this.zzuo.zzol;
    this.zzuo.zzsu = this.zzuo.zznn ^ this.zzuo.zzsu;
    this.zzuo.zzrq = this.zzuo.zzsu ^ this.zzuo.zzrq;
    this.zzuo.zzsu = this.zzuo.zzoa & this.zzuo.zzti;
    this.zzuo.zzpu = this.zzuo.zzsu ^ this.zzuo.zzpu;
    this.zzuo.zzpu = this.zzuo.zzoy & this.zzuo.zzpu;
    this.zzuo.zzpu = this.zzuo.zzsb ^ this.zzuo.zzpu;
    this.zzuo.zzpu &= this.zzuo.zzne ^ 0xFFFFFFFF;
    this.zzuo.zzpu = this.zzuo.zzqb ^ this.zzuo.zzpu;
    // This is the second fold into zzpf. zzpu and zzqb both get zzpf & ~zzop, while zzsb, zzsu and
    // zzry all get zzpf & zzop, so each pair and triple starts equal.
    this.zzuo.zzpf = this.zzuo.zzpu ^ this.zzuo.zzpf;
    this.zzuo.zzpu = this.zzuo.zzpf & (this.zzuo.zzop ^ 0xFFFFFFFF);
    this.zzuo.zzqb = this.zzuo.zzpf & (this.zzuo.zzop ^ 0xFFFFFFFF);
    this.zzuo.zzsb = this.zzuo.zzpf & this.zzuo.zzop;
    this.zzuo.zzsu = this.zzuo.zzpf & this.zzuo.zzop;
    this.zzuo.zznn = this.zzuo.zzpf & this.zzuo.zznd;
    this.zzuo.zzrx = this.zzuo.zzop ^ this.zzuo.zzpf;
    this.zzuo.zzrx = this.zzuo.zznd & this.zzuo.zzrx;
    this.zzuo.zzry = this.zzuo.zzpf & this.zzuo.zzop;
    this.zzuo.zzti = this.zzuo.zzoa & this.zzuo.zzti;
    this.zzuo.zzti = this.zzuo.zzsv ^ this.zzuo.zzti;
    this.zzuo.zzrk = this.zzuo.zzti ^ this.zzuo.zzrk;
    this.zzuo.zzrk = this.zzuo.zzoy & (this.zzuo.zzrk ^ 0xFFFFFFFF);
    this.zzuo.zzrk = this.zzuo.zzsj ^ this.zzuo.zzrk;
    this.zzuo.zzrk &= this.zzuo.zzne ^ 0xFFFFFFFF;
    this.zzuo.zzrk = this.zzuo.zzpm ^ this.zzuo.zzrk;
    // zzov is folded here, and it is not written again in the method.
    this.zzuo.zzov = this.zzuo.zzrk ^ this.zzuo.zzov;
    this.zzuo.zzrk = this.zzuo.zzsf & (this.zzuo.zzoa ^ 0xFFFFFFFF);
    this.zzuo.zzpm = this.zzuo.zzrk | this.zzuo.zzoa;
    this.zzuo.zzsj = this.zzuo.zzpm & (this.zzuo.zznc ^ 0xFFFFFFFF);
    this.zzuo.zzsj = this.zzuo.zzsf ^ this.zzuo.zzsj;
    this.zzuo.zzqi = this.zzuo.zzsj ^ this.zzuo.zzqi;
    this.zzuo.zzsh = this.zzuo.zzqi ^ this.zzuo.zzsh;
    this.zzuo.zzse = this.zzuo.zzsh ^ this.zzuo.zzse;
    this.zzuo.zzse ^= this.zzuo.zznz;
    this.zzuo.zzsh = this.zzuo.zzrl | this.zzuo.zzse;
    this.zzuo.zzqi = this.zzuo.zzse & (this.zzuo.zzrl ^ 0xFFFFFFFF);
    this.zzuo.zzti = this.zzuo.zzrl | this.zzuo.zzse;
    this.zzuo.zzsv = this.zzuo.zzse & (this.zzuo.zzrl ^ 0xFFFFFFFF);
    this.zzuo.zzpr = this.zzuo.zzsj ^ this.zzuo.zzpr;
    this.zzuo.zzpm &= this.zzuo.zznc ^ 0xFFFFFFFF;
    this.zzuo.zzpm &= this.zzuo.zzoi ^ 0xFFFFFFFF;
    this.zzuo.zzpm = this.zzuo.zzrv ^ this.zzuo.zzpm;
    this.zzuo.zzpm = this.zzuo.zznk & (this.zzuo.zzpm ^ 0xFFFFFFFF);
    this.zzuo.zzsl = this.zzuo.zzrk ^ this.zzuo.zzsl;
    this.zzuo.zzsl |= this.zzuo.zzoi;
    this.zzuo.zzsl = this.zzuo.zznc ^ this.zzuo.zzsl;
    this.zzuo.zzsl = this.zzuo.zzrb | this.zzuo.zzsl;
    this.zzuo.zzrv = this.zzuo.zznc | this.zzuo.zzrk;
    this.zzuo.zzrv = this.zzuo.zzsf ^ this.zzuo.zzrv;
    this.zzuo.zzqn = this.zzuo.zzoi & this.zzuo.zzrv;
    this.zzuo.zzqn = this.zzuo.zzsw ^ this.zzuo.zzqn;
    this.zzuo.zzqn &= this.zzuo.zzrb ^ 0xFFFFFFFF;
    this.zzuo.zzqn = this.zzuo.zzow ^ this.zzuo.zzqn;
    this.zzuo.zzrv &= this.zzuo.zzoi ^ 0xFFFFFFFF;
    this.zzuo.zzrv = this.zzuo.zzqt ^ this.zzuo.zzrv;
    this.zzuo.zzsl = this.zzuo.zzrv ^ this.zzuo.zzsl;
    this.zzuo.zzrv = this.zzuo.zzrk & (this.zzuo.zznc ^ 0xFFFFFFFF);
    // Together with the statement above this gives zzrv = zzrk & zznc. It is then masked by zzoi
    // and XOR-ed with zzro before joining the zzon chain.
    this.zzuo.zzrv = this.zzuo.zzrk ^ this.zzuo.zzrv;
    this.zzuo.zzrv = this.zzuo.zzoi & this.zzuo.zzrv;
    this.zzuo.zzrv = this.zzuo.zzro ^ this.zzuo.zzrv;
    this.zzuo.zzrt = this.zzuo.zzrv ^ this.zzuo.zzrt;
    this.zzuo.zzrt = this.zzuo.zznk & (this.zzuo.zzrt ^ 0xFFFFFFFF);
    this.zzuo.zzrt = this.zzuo.zzqn ^ this.zzuo.zzrt;
    // This is the last fold into zzon. zzrt and zzrv both get zzon & ~zzof, while zzro and zzow
    // both get zzon & zzof. zzqn holds zzof ^ zzon.
    this.zzuo.zzon = this.zzuo.zzrt ^ this.zzuo.zzon;
    this.zzuo.zzrt = this.zzuo.zzon & (this.zzuo.zzof ^ 0xFFFFFFFF);
    this.zzuo.zzqn = this.zzuo.zzof ^ this.zzuo.zzon;
    this.zzuo.zzrv = this.zzuo.zzon & (this.zzuo.zzof ^ 0xFFFFFFFF);
    this.zzuo.zzro = this.zzuo.zzon & this.zzuo.zzof;
    this.zzuo.zzow = this.zzuo.zzon & this.zzuo.zzof;
    // This is the method's final step, so zzpp leaves each call holding zzqt ^ (zznc | zzrk). No
    // later statement in the method changes it.
    this.zzuo.zzpp = this.zzuo.zznc | this.zzuo.zzrk;
    this.zzuo.zzpp = this.zzuo.zzqt ^ this.zzuo.zzpp;
  }
}
