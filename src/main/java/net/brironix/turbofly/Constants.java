package net.brironix.turbofly;

/**
 * Per-model tables for ShipFactory, one row per slot: 0-4 the ships, 5 the missile, 6 the mine;
 * and the fog colours of the road and sky levels.
 */
public class Constants {

	/**
	 * {shadow texture, model texture}, files under pics/. The Ship constructor loads the shadow of
	 * every slot. ShipFactory loads the model texture of the ships only: the missile and the mine
	 * load acc1.bmp and mine.png themselves, which their rows name too.
	 */
	public static String[][] texturess = {
		{ "ombre.png", "ship1.png" },
		{ "ombre.png", "ship2.png" },
		{ "ombre.png", "ship3.png" },
		{ "ombre.png", "ship4.png" },
		{ "ombre.png", "ship5.png" },
		{ "ombre.png", "acc1.bmp" },
		{ "ombre.png", "mine.png" }
	};

	/**
	 * Fixed pitch of each model in degrees (Ship's penche): none, the models sit level.
	 */
	public static float[] baseYAngle = { 0f, 0f, 0f, 0f, 0f, 0f, 0f };

	/**
	 * Indexed by Ship.SENSIBILITE_TOURNE (steering), MANIABILITE_RETOUR_ANGLE (pull back to
	 * straight), MANIABILITE_RETOUR_POS (the same, growing off the centre line), VMAX (base speed)
	 * and ACCELERATION. Later ships are faster; the menu bars show VMAX*15, ACCELERATION*160 and
	 * MANIABILITE_RETOUR_ANGLE*100 pips. InGame replaces the missile's VMAX with the player's plus
	 * 1.4 (2.8 here is that for the endless 1.4); the mine never moves.
	 */
	public static float[][] defaultParams = {
		{ 1.25f, 0.24f, 1.0f, 1.30f, 0.12f },
		{ 1.30f, 0.22f, 1.1f, 1.38f, 0.15f },
		{ 1.45f, 0.30f, 1.0f, 1.46f, 0.13f },
		{ 1.35f, 0.26f, 1.2f, 1.55f, 0.17f },
		{ 1.50f, 0.32f, 1.1f, 1.62f, 0.19f },
		{ 1.0f, 0.5f, 1.2f, 2.8f, 0.3f },
		{ 0f, 0f, 0f, 0f, 0f }
	};

	/** Fog of the road levels: level 0 (golden evening) and level 1 (daylight, its clear colour). */
	public static float[] blue1 = { 0.9411765f, 0.7058824f, 0.47058824f, 1f };
	public static float[] blue2 = { 0.6392157f, 0.7411765f, 0.9098039f, 1f };

	/** Fog of the sky level (2), a night blue close to its black background. */
	public static float[] blue3 = { 0.05882353f, 0.078431375f, 0.19607843f, 1f };
}
