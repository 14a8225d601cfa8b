/*
 * Holds fixed integer tables in nested holder classes, read through public static fields and never
 * computed or changed here. Classes a_2 through i hold single numbers, while j pairs five int
 * arrays with runs of plain ints, each run counting from 0 to one less than one array's length.
 * Several a_2 numbers reappear inside j's arrays, so editing one table can require a matching edit
 * in another. The fields are not final, so they are read at run time rather than copied into
 * callers, and they cannot be switch case labels.
 */
package androidx.vectordrawable;

public final class a {

	/**
	 * Private so no instance can be made, since all data is static; every nested class repeats
	 * this.
	 */
	private a() {
	}

	/**
	 * c through h run from 2130903257 to 2130903262 without gaps and match the first six entries
	 * of j.g; b and i through l equal the last five entries of j.o, and a equals j.a[3].
	 */
	public static final class a_2 {
		public static int a = 2130903083;
		public static int b = 2130903255;
		public static int c = 2130903257;
		public static int d = 2130903258;
		public static int e = 2130903259;
		public static int f = 2130903260;
		public static int g = 2130903261;
		public static int h = 2130903262;
		public static int i = 2130903264;
		public static int j = 2130903265;
		public static int k = 2130903266;
		public static int l = 2130903587;

		private a_2() {
		}
	}

	/**
	 * a and b are adjacent (2131034182, 2131034183), then c and d skip ahead to 2131034193 and
	 * 2131034195.
	 */
	public static final class b {
		public static int a = 2131034182;
		public static int b = 2131034183;
		public static int c = 2131034193;
		public static int d = 2131034195;

		private b() {
		}
	}

	/**
	 * a through g climb by one from 2131099731 to 2131099737, then h through v climb by one from
	 * 2131099747 to 2131099761.
	 */
	public static final class c {
		public static int a = 2131099731;
		public static int b = 2131099732;
		public static int c = 2131099733;
		public static int d = 2131099734;
		public static int e = 2131099735;
		public static int f = 2131099736;
		public static int g = 2131099737;
		public static int h = 2131099747;
		public static int i = 2131099748;
		public static int j = 2131099749;
		public static int k = 2131099750;
		public static int l = 2131099751;
		public static int m = 2131099752;
		public static int n = 2131099753;
		public static int o = 2131099754;
		public static int p = 2131099755;
		public static int q = 2131099756;
		public static int r = 2131099757;
		public static int s = 2131099758;
		public static int t = 2131099759;
		public static int u = 2131099760;
		public static int v = 2131099761;

		private c() {
		}
	}

	/**
	 * Values rise by one from a (2131165289) to h (2131165296), skip 2131165297, then resume from
	 * i (2131165298) to l (2131165301).
	 */
	public static final class d {
		public static int a = 2131165289;
		public static int b = 2131165290;
		public static int c = 2131165291;
		public static int d = 2131165292;
		public static int e = 2131165293;
		public static int f = 2131165294;
		public static int g = 2131165295;
		public static int h = 2131165296;
		public static int i = 2131165298;
		public static int j = 2131165299;
		public static int k = 2131165300;
		public static int l = 2131165301;

		private d() {
		}
	}

	/**
	 * Fields are ordered by name, not value: a through z run without gaps from 2131230734 to
	 * 2131230759, A through G continue that run to 2131230766, and H onward, then a0 through o0,
	 * keep rising with gaps.
	 */
	public static final class e {
		public static int A = 2131230760;
		public static int B = 2131230761;
		public static int C = 2131230762;
		public static int D = 2131230763;
		public static int E = 2131230764;
		public static int F = 2131230765;
		public static int G = 2131230766;
		public static int H = 2131230777;
		public static int I = 2131230779;
		public static int J = 2131230780;
		public static int K = 2131230786;
		public static int L = 2131230787;
		public static int M = 2131230799;
		public static int N = 2131230811;
		public static int O = 2131230856;
		public static int P = 2131230874;
		public static int Q = 2131230904;
		public static int R = 2131230919;
		public static int S = 2131230920;
		public static int T = 2131230935;
		public static int U = 2131230937;
		public static int V = 2131230943;
		public static int W = 2131230944;
		public static int X = 2131230993;
		public static int Y = 2131230995;
		public static int Z = 2131230996;
		public static int a = 2131230734;
		public static int a0 = 2131230997;
		public static int b = 2131230735;
		public static int b0 = 2131231057;
		public static int c = 2131230736;
		public static int c0 = 2131231058;
		public static int d = 2131230737;
		public static int d0 = 2131231130;
		public static int e = 2131230738;
		public static int e0 = 2131231131;
		public static int f = 2131230739;
		public static int f0 = 2131231132;
		public static int g = 2131230740;
		public static int g0 = 2131231133;
		public static int h = 2131230741;
		public static int h0 = 2131231137;
		public static int i = 2131230742;
		public static int i0 = 2131231139;
		public static int j = 2131230743;
		public static int j0 = 2131231140;
		public static int k = 2131230744;
		public static int k0 = 2131231141;
		public static int l = 2131230745;
		public static int l0 = 2131231143;
		public static int m = 2131230746;
		public static int m0 = 2131231144;
		public static int n = 2131230747;
		public static int n0 = 2131231196;
		public static int o = 2131230748;
		public static int o0 = 2131231197;
		public static int p = 2131230749;
		public static int q = 2131230750;
		public static int r = 2131230751;
		public static int s = 2131230752;
		public static int t = 2131230753;
		public static int u = 2131230754;
		public static int v = 2131230755;
		public static int w = 2131230756;
		public static int x = 2131230757;
		public static int y = 2131230758;
		public static int z = 2131230759;

		private e() {
		}
	}

	public static final class f {
		public static int a = 2131296260;

		private f() {
		}
	}

	/**
	 * a stands alone at 2131427357; b through g run without gaps from 2131427369 to 2131427374.
	 */
	public static final class g {
		public static int a = 2131427357;
		public static int b = 2131427369;
		public static int c = 2131427370;
		public static int d = 2131427371;
		public static int e = 2131427372;
		public static int f = 2131427373;
		public static int g = 2131427374;

		private g() {
		}
	}

	public static final class h {
		public static int a = 2131624186;

		private h() {
		}
	}

	public static final class i {
		public static int a = 2131689708;
		public static int b = 2131689709;
		public static int c = 2131689710;
		public static int d = 2131689711;
		public static int e = 2131689712;
		public static int f = 2131689820;
		public static int g = 2131689821;

		private i() {
		}
	}

	/**
	 * Index runs line up with array lengths: b to f (0 to 4) cover the five slots of a, h to n the
	 * seven of g, p to y the ten of o, A to L the twelve of z, and N, O the two of M. A, N, b, h
	 * and p have no initializer and so start each run at Java's default 0.
	 */
	public static final class j {
		public static int A;
		public static int B = 1;
		public static int C = 2;
		public static int D = 3;
		public static int E = 4;
		public static int F = 5;
		public static int G = 6;
		public static int H = 7;
		public static int I = 8;
		public static int J = 9;
		public static int K = 10;
		public static int L = 11;
		public static int N;
		public static int O = 1;
		public static int b;
		public static int c = 1;
		public static int d = 2;
		public static int e = 3;
		public static int f = 4;
		public static int h;
		public static int i = 1;
		public static int j = 2;
		public static int k = 3;
		public static int l = 4;
		public static int m = 5;
		public static int n = 6;
		public static int p;
		public static int q = 1;
		public static int r = 2;
		public static int s = 3;
		public static int t = 4;
		public static int u = 5;
		public static int v = 6;
		public static int w = 7;
		public static int x = 8;
		public static int y = 9;
		/**
		 * Ascending order; j.a[3] equals a_2.a, and j.a[0] also opens M, so inserting or
		 * reordering here shifts which of b to f names each slot.
		 */
		public static int[] a = new int[] {
			16843173, 16843551, 16844359, 2130903083, 2130903302
		};
		/**
		 * Slots u to y hold the same numbers as a_2.b, a_2.i, a_2.j, a_2.k and a_2.l, in that
		 * order.
		 */
		public static int[] o = new int[] {
			16844082, 16844083, 16844095, 16844143, 16844144, 2130903255, 2130903264, 2130903265, 2130903266, 2130903587
		};
		/**
		 * Slots h to m match a_2.c to a_2.h; slot n holds 2130903263, which no a_2 field carries.
		 */
		public static int[] g = new int[] {
			2130903257, 2130903258, 2130903259, 2130903260, 2130903261, 2130903262, 2130903263
		};
		public static int[] z = new int[] {
			16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
		};
		/**
		 * N points at 16843173, the same number as j.a[0].
		 */
		public static int[] M = new int[] {
			16843173, 16844052
		};

		private j() {
		}
	}

}
