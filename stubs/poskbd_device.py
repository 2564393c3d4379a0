#!/usr/bin/env python3
"""Stand-in for the POS keyboard device, not the real hardware.

Plays one keyboard behind two raw pseudo-terminals, DIR/ps2 and DIR/sniffer, and LED files under
DIR/leds/. PS/2 frames both ways: one byte code, two bytes length, the data. Standard input:
`key HEX..`, `msr TEXT`, `status HEX..`, `quit`.
"""
import argparse
import os
import pty
import struct
import sys
import threading
import tty

ACK, ERROR, STATUS, MSR_DATA = 0xFA, 0xFE, 0xF1, 0xF2
NAMES = {0x01: 'SetEnabled', 0x02: 'SetClick', 0x03: 'SetTypematic', 0x04: 'CodeUpdate',
	0x05: 'SetDoublekeys', 0x06: 'SetTrapKeys', 0x07: 'GetDeviceInfo', 0x08: 'SetTone',
	0x09: 'SetLeds', 0x0A: 'GetStatus', 0x0B: 'EnableTracks'}


def frame(code, data):
	return struct.pack('>BH', code, len(data)) + data


def terminal(path):
	"""Opens a raw pseudo-terminal and links its device at path."""
	master, slave = pty.openpty()
	tty.setraw(slave)
	if os.path.lexists(path):
		os.remove(path)
	os.symlink(os.ttyname(slave), path)
	return master, slave


def read_exact(fd, count):
	data = b''
	while len(data) < count:
		chunk = os.read(fd, count - len(data))
		if not chunk:
			raise OSError('closed')
		data += chunk
	return data


def answer(ps2, args, state):
	"""Decodes each command frame, prints it and replies."""
	try:
		while True:
			code, length = struct.unpack('>BH', read_exact(ps2, 3))
			data = read_exact(ps2, length)
			name = NAMES.get(code)
			if code == 0x08:
				values = 'frequency=%d duration=%d' % struct.unpack('>HH', data)
			else:
				values = data.hex(' ')
			print('%s %s' % (name or 'unknown 0x%02x' % code, values), flush=True)
			if name is None:
				reply = frame(ERROR, b'\x01')
			elif code == 0x07:
				reply = frame(ACK, struct.pack('>HHHBB', args.id, args.subtype, args.msr_type, 0, 0))
			elif code == 0x0A:
				reply = frame(ACK, state['status'])
			else:
				reply = frame(ACK, b'')
			os.write(ps2, reply)
	except OSError:
		pass


def main():
	parser = argparse.ArgumentParser(description='Plays one POS keyboard.')
	parser.add_argument('dir')
	parser.add_argument('--subtype', type=int, default=1)
	parser.add_argument('--id', type=lambda text: int(text, 0), default=0xAB90)
	parser.add_argument('--msr-type', type=int, default=1)
	args = parser.parse_args()
	for led in ('numlock', 'capslock', 'scrolllock'):
		os.makedirs(os.path.join(args.dir, 'leds', led), exist_ok=True)
		with open(os.path.join(args.dir, 'leds', led, 'brightness'), 'w') as out:
			out.write('0')
	ps2, ps2_slave = terminal(os.path.join(args.dir, 'ps2'))
	sniffer, sniffer_slave = terminal(os.path.join(args.dir, 'sniffer'))
	state = {'status': b'\x00'}
	threading.Thread(target=answer, args=(ps2, args, state), daemon=True).start()
	print('-Dposkbd.ps2.device=%s -Dposkbd.sniffer.device=%s -Dposkbd.leds=%s' % (
		os.path.join(args.dir, 'ps2'), os.path.join(args.dir, 'sniffer'),
		os.path.join(args.dir, 'leds', '')), flush=True)
	for line in sys.stdin:
		word, _, rest = line.strip().partition(' ')
		if word == 'key':
			os.write(sniffer, bytes.fromhex(rest))
		elif word == 'msr':
			os.write(ps2, frame(MSR_DATA, rest.encode()))
		elif word == 'status':
			state['status'] = bytes.fromhex(rest)
			os.write(ps2, frame(STATUS, state['status']))
		elif word == 'quit':
			break
	for fd in (ps2, sniffer, ps2_slave, sniffer_slave):
		os.close(fd)


if __name__ == '__main__':
	main()
