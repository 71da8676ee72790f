/*
 * Builds the game window and draws on it the board state that the game logic reports. The
 * constructor lays out a 4 by 4 board of sixteen square panels, kept in order in the static
 * Squares list, plus Start, Move, Undo, Exit and Auto buttons and two mode radio buttons. The
 * click handlers drive the game through static calls on Game and SkyCaptain. The static Draw
 * methods put image labels into squares, and Clear empties every square, so a turn's drawing
 * clears first and then adds labels. Auto steps the game on a background thread until GameOver
 * raises the shared flag, disables the controls and spells GAME OVER across the board.
 */
package SW;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;

/**
 * Only one window is expected: the constructor appends to the static lists, so a second instance
 * would add another sixteen squares and another set of buttons to them.
 */
public class GUI extends JFrame {

	private JPanel contentPane;
	/**
	 * Board cells in GridLayout fill order, left to right then top to bottom: index 0 is the
	 * top-left cell, 3 the top-right, 12 the bottom-left and 15 the bottom-right.
	 */
	public static ArrayList <JPanel> Squares = new ArrayList<JPanel>();
	/**
	 * Holds Start, Move, Undo and Auto only, so GameOver leaves Exit enabled.
	 */
	public static ArrayList <JButton> Buttons = new ArrayList<JButton>();
	/**
	 * Defensive at index 0 and Offensive at index 1, in the order the constructor adds them;
	 * GameOver disables and deselects both.
	 */
	public static ArrayList <JRadioButton> RadioButtons = new ArrayList<JRadioButton>();
	/**
	 * Image labels currently on the board; Clear and GameOver empty this list together with the
	 * squares.
	 */
	public static ArrayList <JLabel> Images = new ArrayList<JLabel>();
	/**
	 * Set by GameOver() and read by Auto before each step; once it is true the automatic loop
	 * stops.
	 */
	public static boolean GameOver = false;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event dispatch thread; an exception thrown while
		// building it is printed rather than propagated.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					GUI frame = new GUI();
					frame.setVisible(true);
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public GUI() {
		
		
		
		setTitle("SKY WARS");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The content pane gets a null layout below, so every component is placed only by the
		// absolute bounds it is given; the window itself is 741 by 512 pixels.
		setBounds(100, 100, 741, 512);
		contentPane = new JPanel();
		contentPane.setToolTipText("");
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
		contentPane.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBackground(new Color(100, 149, 237));
		// Board area on the left; the controls sit in a column starting at x 552, to its right.
		panel.setBounds(19, 18, 519, 463);
		contentPane.add(panel);
		// Four rows of four: the sixteen squares added next fill it row by row in the order they
		// are added, which is also their order in Squares.
		panel.setLayout(new GridLayout(4, 4, 0, 0));
		
		JPanel Square1 = new JPanel();
		Square1.setBackground(new Color(100, 149, 237));
		Square1.setBorder(new LineBorder(new Color(0, 0, 0)));
		panel.add(Square1);
		// Each square is itself a 3 by 3 grid, so several image labels can share one square, laid
		// out in the order they were added.
		Square1.setLayout(new GridLayout(3, 3));
		Squares.add(Square1);
		
		JPanel Square2 = new JPanel();
		Square2.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square2.setBackground(new Color(100, 149, 237));
		panel.add(Square2);
		Square2.setLayout(new GridLayout(3, 3));
		Squares.add(Square2);
		
		JPanel Square3 = new JPanel();
		Square3.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square3.setBackground(new Color(100, 149, 237));
		panel.add(Square3);
		Square3.setLayout(new GridLayout(3, 3));
		Squares.add(Square3);
		
		JPanel Square4 = new JPanel();
		Square4.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square4.setBackground(new Color(100, 149, 237));
		panel.add(Square4);
		Square4.setLayout(new GridLayout(3, 3));
		Squares.add(Square4);
		
		JPanel Square5 = new JPanel();
		Square5.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square5.setBackground(new Color(100, 149, 237));
		panel.add(Square5);
		Square5.setLayout(new GridLayout(3, 3));
		Squares.add(Square5);
		
		JPanel Square6 = new JPanel();
		Square6.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square6.setBackground(new Color(100, 149, 237));
		panel.add(Square6);
		Square6.setLayout(new GridLayout(3, 3));
		Squares.add(Square6);
		
		JPanel Square7 = new JPanel();
		Square7.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square7.setBackground(new Color(100, 149, 237));
		panel.add(Square7);
		Square7.setLayout(new GridLayout(3, 3));
		Squares.add(Square7);
		
		JPanel Square8 = new JPanel();
		Square8.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square8.setBackground(new Color(100, 149, 237));
		panel.add(Square8);
		Square8.setLayout(new GridLayout(3, 3));
		Squares.add(Square8);
		
		JPanel Square9 = new JPanel();
		Square9.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square9.setBackground(new Color(100, 149, 237));
		panel.add(Square9);
		Square9.setLayout(new GridLayout(3, 3));
		Squares.add(Square9);
		
		JPanel Square10 = new JPanel();
		Square10.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square10.setBackground(new Color(100, 149, 237));
		panel.add(Square10);
		Square10.setLayout(new GridLayout(3, 3));
		Squares.add(Square10);
		
		JPanel Square11 = new JPanel();
		Square11.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square11.setBackground(new Color(100, 149, 237));
		panel.add(Square11);
		Square11.setLayout(new GridLayout(3, 3));
		Squares.add(Square11);
		
		JPanel Square12 = new JPanel();
		Square12.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square12.setBackground(new Color(100, 149, 237));
		panel.add(Square12);
		Square12.setLayout(new GridLayout(3, 3));
		Squares.add(Square12);
		
		JPanel Square13 = new JPanel();
		Square13.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square13.setBackground(new Color(100, 149, 237));
		panel.add(Square13);
		Square13.setLayout(new GridLayout(3, 3));
		Squares.add(Square13);
		
		JPanel Square14 = new JPanel();
		Square14.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square14.setBackground(new Color(100, 149, 237));
		panel.add(Square14);
		Square14.setLayout(new GridLayout(3, 3));
		Squares.add(Square14);
		
		JPanel Square15 = new JPanel();
		Square15.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square15.setBackground(new Color(100, 149, 237));
		panel.add(Square15);
		Square15.setLayout(new GridLayout(3, 3));
		Squares.add(Square15);
		
		JPanel Square16 = new JPanel();
		Square16.setBorder(new LineBorder(new Color(0, 0, 0)));
		Square16.setBackground(new Color(100, 149, 237));
		panel.add(Square16);
		Square16.setLayout(new GridLayout(3, 3));
		
		Squares.add(Square16);
		
		
		//Start
		JButton btnStart = new JButton("Start");
		// Start is the only control besides Exit that is enabled at launch; Move, Undo, Auto and
		// both mode buttons begin disabled.
		btnStart.setBounds(552, 43, 117, 29);
		contentPane.add(btnStart);
		Buttons.add(btnStart);
		
		
		//Move
		JButton btnMove = new JButton("Move");
		btnMove.setEnabled(false);
		btnMove.setBounds(552, 155, 117, 29);
		contentPane.add(btnMove);
		Buttons.add(btnMove);
		
		JRadioButton radioDefensive = new JRadioButton("Defensive");
		radioDefensive.setEnabled(false);
		radioDefensive.setBounds(562, 118, 141, 23);
		contentPane.add(radioDefensive);
		RadioButtons.add(radioDefensive);
		
		JRadioButton radioOffensive = new JRadioButton("Offensive");
		radioOffensive.setEnabled(false);
		radioOffensive.setBounds(562, 94, 141, 23);
		contentPane.add(radioOffensive);
		RadioButtons.add(radioOffensive);
		
		JButton btnUndo = new JButton("Undo");
		btnUndo.setEnabled(false);
		btnUndo.setBounds(552, 184, 117, 29);
		contentPane.add(btnUndo);
		Buttons.add(btnUndo);
		
		JButton btnExit = new JButton("Exit");
		btnExit.setBounds(552, 211, 117, 29);
		contentPane.add(btnExit);
		
		JButton btnAuto = new JButton("Auto");
		btnAuto.setEnabled(false);
		btnAuto.setBounds(552, 240, 117, 29);
		contentPane.add(btnAuto);
		Buttons.add(btnAuto);
		
		JLabel lblOperationalMode = new JLabel("Operational Mode:");
		lblOperationalMode.setBounds(552, 78, 117, 16);
		contentPane.add(lblOperationalMode);
		

		
		
		
		//Following event handlers deal with clicks on the buttons and mode selectors
		btnStart.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// A MouseListener still receives clicks on a disabled button, so each handler
				// checks isEnabled itself; without this check a second click on Start would start
				// another game.
				if (btnStart.isEnabled()) {
					
					// Defensive is selected and disabled because it is the current mode; only the
					// other mode's button is clickable, and the two radio handlers below swap
					// these roles on each switch.
					btnStart.setEnabled(false);
					radioDefensive.setSelected(true);
					radioOffensive.setSelected(false);
					radioDefensive.setEnabled(false);
					radioOffensive.setEnabled(true);
					btnMove.setEnabled(true);
					btnAuto.setEnabled(true);
					
					// A new Game is constructed, then the static play() is invoked; the buttons
					// enabled above only react once this handler returns, since clicks are handled
					// on the same event thread.
					new Game();
					Game.play();
					
				}
			}
		});
		
		btnMove.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (btnMove.isEnabled()) {
					
					// Each move re-enables Undo; the Undo handler disables it again, so at most
					// one undo follows each move.
					btnUndo.setEnabled(true);
					
					System.out.println();
					Game.Move();
				}
			}
		});
		
		radioDefensive.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (radioDefensive.isEnabled()) {
					
					// The active mode's button is disabled, so this branch, and
					// SkyCaptain.DefensiveMode with it, runs only on a real switch from Offensive.
					radioDefensive.setEnabled(false);
					radioOffensive.setEnabled(true);
					radioDefensive.setSelected(true);
					radioOffensive.setSelected(false);
					
					System.out.println();
					SkyCaptain.DefensiveMode(); 
					
					System.out.println("Switching to Defensive mode");
				}
			}
		});
		
	
		radioOffensive.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (radioOffensive.isEnabled()) {
				
					// Mirror of the Defensive handler: Offensive becomes the selected, disabled
					// button and Defensive becomes clickable.
					radioOffensive.setEnabled(false);
					radioDefensive.setEnabled(true);
					radioOffensive.setSelected(true);
					radioDefensive.setSelected(false);
					
					System.out.println();
					SkyCaptain.OffensiveMode(); 
					
					System.out.println("Switching to Offensive mode");
				}
			}
		});
		
		btnUndo.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (btnUndo.isEnabled()) {
					
					// Disabled before Game.Undo runs, so a second click cannot undo twice for one
					// move.
					btnUndo.setEnabled(false);
					
					System.out.println();
		
					Game.Undo(); 
					
				}
			}
		});
		
		btnAuto.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (btnAuto.isEnabled()) {
					
					// Auto, Move and Undo are switched off so manual moves and undos cannot
					// interleave with the automatic loop; the mode radio buttons keep their
					// current state.
					btnAuto.setEnabled(false);
					btnMove.setEnabled(false);
					btnUndo.setEnabled(false);
					
					// Auto sleeps between moves, so it runs on its own thread to keep the window
					// responsive; the mode buttons stay usable meanwhile.
					new Thread(new Runnable() {
						public void run() {
							// Auto only returns once GameOver is true, so this thread lives for
							// the whole automatic game.
							Auto();
						}
					}).start();
				}
			}
		});
		
		// Exit has no enabled check because it is never disabled; System.exit ends the JVM at
		// once, even while the Auto thread is running.
		btnExit.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				System.out.println("\n\nQuitting...");
				System.exit(0);
			}
		});
		

	}
	

	
	
	/**
	 * Redraws the board for the captain: every square is emptied, then the captain's image is
	 * added to square SCPos. SCPos is used directly as an index into Squares, 0 to 15, whereas
	 * DrawEnemy subtracts one from an enemy's position, so the captain at SCPos 0 and an enemy at
	 * position 1 share the top-left square.
	 */
	public static void DrawSkyCaptain(int SCPos, int SCPrevPos) {
		
		JLabel label = new JLabel("");
		String image = "SkyCaptain.png";
		// ImageIcon built from a String loads the file by path, so the png is looked up relative
		// to the working directory the game was started from.
		ImageIcon iconLogo = new ImageIcon(image);
		label.setIcon(iconLogo);
		
		// Clear removes every label on the board, enemies included, so enemies have to be drawn
		// after this call to stay visible.
		Clear(label);		
		JPanel NewSquare = Squares.get(SCPos);
		NewSquare.add(label);
		Images.add(label);
		
		// Adding to a displayed container does not lay it out again; revalidate lays out the new
		// label and repaint shows it. Every square is refreshed because Clear emptied them all.
		for(int i =0; i<Squares.size(); i++) {
			Squares.get(i).revalidate();
			Squares.get(i).repaint();
		}
		

	}
	
	/**
	 * Adds one label for an enemy without clearing anything, so it stacks on what DrawSkyCaptain
	 * has just drawn. The image follows Type: 0 BattleStar, 1 BattleCruiser, 2 BattleShooter, the
	 * same numbering EnemyFactory uses; any other Type draws nothing.
	 */
	public static void DrawEnemy(EnemySpaceship Enemy) {
		
		
		if(Enemy.Type==0) {
			JLabel label = new JLabel("");
			String image = "BattleStar.png";
			ImageIcon iconLogo = new ImageIcon(image);
			label.setIcon(iconLogo);
			
			// Enemy positions count from 1: position 1 is index 0 and position 16 is index 15.
			// Position 0, the off-grid value, would give index -1, which ArrayList rejects with an
			// exception, so only enemies on the grid can be drawn.
			Squares.get(Enemy.Position-1).add(label);
	
			Images.add(label);
			
			for(int i =0; i<Squares.size(); i++) {
				Squares.get(i).revalidate();
				Squares.get(i).repaint();
			}		
		}
		
		
		if(Enemy.Type==1) {

			JLabel label = new JLabel("");
			String image = "BattleCruiser.png";
			ImageIcon iconLogo = new ImageIcon(image);
			label.setIcon(iconLogo);
			
			Squares.get(Enemy.Position-1).add(label);
	
			Images.add(label);
			
			for(int i =0; i<Squares.size(); i++) {
				Squares.get(i).revalidate();
				Squares.get(i).repaint();
			}		
		}
		
		if(Enemy.Type==2) {
			JLabel label = new JLabel("");
			String image = "BattleShooter.png";
			ImageIcon iconLogo = new ImageIcon(image);
			label.setIcon(iconLogo);
			
			Squares.get(Enemy.Position-1).add(label);
	
			Images.add(label);
			
			for(int i =0; i<Squares.size(); i++) {
				Squares.get(i).revalidate();
				Squares.get(i).repaint();
			}		
			return;
		}
	}
	
		
	/**
	 * Removes every component from every square and empties Images, leaving the board blank for
	 * the next drawing.
	 */
	public static void Clear(JLabel label) {
		
		
		for (int i = 0; i<Squares.size(); i++) {
			if (Squares.get(i).getComponentCount()>0) {
				for(int j = 0; j<Squares.get(i).getComponentCount(); j++) {
					// A square's child has the square itself as its parent, so removeAll empties
					// the whole square when j is 0; the count then drops to 0 and the inner loop
					// ends after one pass.
					Container parent = Squares.get(i).getComponent(j).getParent();
					parent.removeAll();
					parent.validate();
					parent.repaint();
					// Images is emptied only when some square had content; with an already empty
					// board the list is left unchanged.
					Images.clear();
				}
			}
		}
	}
	
	//Keeps moving every two seconds until the game is over
	public static void Auto() {
		
		// A blank console line before each automatic step separates the output of successive
		// moves.
		System.out.println("");
		
		// Each step is one recursive call: check the flag, wait 2000 ms, move once, then recurse.
		// Once GameOver is true the next call does nothing and the chain of calls unwinds.
		if (!GameOver) {
		try {
			// An interrupt only cuts the wait short; the exception is printed and the move still
			// happens.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		} 
		Game.Move();
		Auto();
		}
	}
	
	/**
	 * Ends the game on screen: empties the board the same way Clear does, disables every control
	 * except Exit, turns all squares black and writes GAME OVER in white, one letter per square.
	 */
	public static void GameOver() {
		
		// Raised first; a running Auto loop sees it at its next check, after finishing the step it
		// is in, and stops.
		GameOver = true;
		
		for (int i = 0; i<Squares.size(); i++) {
			if (Squares.get(i).getComponentCount()>0) {
				for(int j = 0; j<Squares.get(i).getComponentCount(); j++) {
					Container parent = Squares.get(i).getComponent(j).getParent();
					parent.removeAll();
					parent.validate();
					parent.repaint();
					Images.clear();
				}
			}
		}
		
	
		// Start, Move, Undo and Auto; Exit is not in the list.
		for (int i = 0; i <Buttons.size(); i++) {
			Buttons.get(i).setEnabled(false);
		}
		
		for (int i = 0; i <RadioButtons.size(); i++) {
			RadioButtons.get(i).setEnabled(false);
			// Deselected as well as disabled, so neither mode appears active after the game ends.
			RadioButtons.get(i).setSelected(false);
		}
		
		// Every square goes black, the backdrop for the white letters added below.
		for (int i = 0; i <Squares.size(); i++) {
			Squares.get(i).setBackground(new Color(0, 0, 0));
		}
		
		
		// Eight letters, one per square, all in the same 27-point, white, centred style.
		JLabel lblG = new JLabel("G");
		lblG.setFont(new Font("Lucida Grande", Font.PLAIN, 27));
		lblG.setHorizontalAlignment(SwingConstants.CENTER);
		lblG.setForeground(new Color(255, 255, 255));
		
		JLabel lblA = new JLabel("A");
		lblA.setFont(new Font("Lucida Grande", Font.PLAIN, 27));
		lblA.setHorizontalAlignment(SwingConstants.CENTER);
		lblA.setForeground(new Color(255, 255, 255));
		
		JLabel lblM = new JLabel("M");
		lblM.setFont(new Font("Lucida Grande", Font.PLAIN, 27));
		lblM.setHorizontalAlignment(SwingConstants.CENTER);
		lblM.setForeground(new Color(255, 255, 255));

		
		JLabel lblE = new JLabel("E");
		lblE.setFont(new Font("Lucida Grande", Font.PLAIN, 27));
		lblE.setHorizontalAlignment(SwingConstants.CENTER);
		lblE.setForeground(new Color(255, 255, 255));
		
		JLabel lblO = new JLabel("O");
		lblO.setFont(new Font("Lucida Grande", Font.PLAIN, 27));
		lblO.setHorizontalAlignment(SwingConstants.CENTER);
		lblO.setForeground(new Color(255, 255, 255));
		
		JLabel lblV = new JLabel("V");
		lblV.setFont(new Font("Lucida Grande", Font.PLAIN, 27));
		lblV.setHorizontalAlignment(SwingConstants.CENTER);
		lblV.setForeground(new Color(255, 255, 255));
		
		JLabel lblE2 = new JLabel("E");
		lblE2.setFont(new Font("Lucida Grande", Font.PLAIN, 27));
		lblE2.setHorizontalAlignment(SwingConstants.CENTER);
		lblE2.setForeground(new Color(255, 255, 255));
		
		JLabel lblR = new JLabel("R");
		lblR.setFont(new Font("Lucida Grande", Font.PLAIN, 27));
		lblR.setHorizontalAlignment(SwingConstants.CENTER);
		lblR.setForeground(new Color(255, 255, 255));
		
		// Indices 4 to 7 are the second row and 8 to 11 the third, so GAME fills row two and OVER
		// fills row three. The squares use GridLayout, which takes no notice of the
		// BorderLayout.CENTER constraint, so the constrained letters are placed the same way as
		// the unconstrained G.
		Squares.get(4).add(lblG);
		Squares.get(5).add(lblA, BorderLayout.CENTER);
		Squares.get(6).add(lblM, BorderLayout.CENTER);
		Squares.get(7).add(lblE, BorderLayout.CENTER);
		Squares.get(8).add(lblO, BorderLayout.CENTER);
		Squares.get(9).add(lblV, BorderLayout.CENTER);
		Squares.get(10).add(lblE2, BorderLayout.CENTER);
		Squares.get(11).add(lblR, BorderLayout.CENTER);
		
		// As in DrawSkyCaptain, the letters need revalidate and repaint to appear.
		for (int i = 4; i <12; i++) {
			Squares.get(i).revalidate();
			Squares.get(i).repaint();
		}
		
	}
}
